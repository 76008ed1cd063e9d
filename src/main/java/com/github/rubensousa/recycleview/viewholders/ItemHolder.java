/*
 * Inflates the item_card layout for one RecyclerView row and fills its title and description from
 * an ItemCard. The constructor is private, so newInstance is the only way to make one. Both
 * TextViews are looked up once at construction, so bind only sets text.
 */
package com.github.rubensousa.recycleview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rubensousa.recycleview.models.ItemCard;
import com.lethaihien360.sandj.R;

public class ItemHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;

    private ItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.cardTitle);
        description = itemView.findViewById(R.id.cardDescription);
    }

    /**
     * Every type shows the same card layout.
     */
    public static ItemHolder newInstance(ViewGroup parent, int type) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the view to the RecyclerView itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
    }

    public void bind(ItemCard card) {
        title.setText(card.getTitle());
        description.setText(card.getDescription());
    }
}
