/*
 * A LinearLayout whose inflated content must include the menuItems row. setItemList rebuilds that
 * row from scratch as one centred TextView per MenuItem, with the icon above the name. Each view
 * forwards its click, with its own MenuItem, to the single callback set through setClickCallback.
 */
package com.github.rubensousa.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lethaihien360.sandj.R;

import java.util.List;

/**
 * A menu row: the header of layout_linear_horizontal above a horizontal row of items, each shown
 * by its icon and name.
 */
public class MenuView extends LinearLayout {

    public interface ClickCallback {
        void onClick(MenuItem mItem);
    }

    private ClickCallback clickCallback;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemList(List<MenuItem> items) {
        // Looked up on each call, so the menuItems child must already be inflated when setItemList
        // runs.
        LinearLayout row = findViewById(R.id.menuItems);
        // Clearing first makes repeated calls replace the row instead of appending to it. An empty
        // list leaves the row empty.
        row.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.menu_item_padding);
        for (final MenuItem item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.name);
            view.setGravity(Gravity.CENTER);
            // The icon resource goes in the top slot; an icon of 0 shows no drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            view.setPadding(padding, padding, padding, padding);
            // The callback field is read at click time, so setting it after setItemList still
            // works. While it is null, clicks do nothing.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallback != null) clickCallback.onClick(item);
                }
            });
            row.addView(view);
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
