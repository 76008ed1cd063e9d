/*
 * Keeps the list of ItemCards shown in the RecyclerView, builds ItemHolders for the current type
 * and passes row taps to the listener held in a shared wrapper. Cards are appended with
 * addCardItem or swapped with setCards, and neither of them calls a notify method.
 */
package com.github.rubensousa.recycleview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.rubensousa.recycleview.models.ItemCard;
import com.github.rubensousa.recycleview.viewholders.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<ItemHolder> {

    private List<ItemCard> mCards = new ArrayList<>();
    private int mType = 0;
    protected final OnItemClickListenerWrapper onItemClickListenerWrapper;

    public CardAdapter(OnItemClickListenerWrapper onItemClickListenerWrapper) {
        this.onItemClickListenerWrapper = onItemClickListenerWrapper;
    }

    public ItemCard getCardItem(int position){
        // Returns null at or past the end; a negative position still reaches List.get.
        if(position < mCards.size()){
            return mCards.get(position);
        }else
            return null;
    }

    public void addCardItem(ItemCard card){
        mCards.add(card);
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every holder uses mType, so setType has to run before rows are
        // created.
        return ItemHolder.newInstance(parent, mType);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.bind(mCards.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time; the wrapper's listener must already be
                // set when a row is tapped.
                if (onItemClickListenerWrapper != null) {
                    onItemClickListenerWrapper.getOnItemClickListener().onItemClicked(mCards.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    public void setCards(List<ItemCard> cards) {
        // A null list is ignored and the old cards remain; otherwise the given list object itself
        // becomes the adapter's list.
        if (cards == null) {
            return;
        }
        mCards = cards;
    }

    public void setType(int type) {
        mType = type;
    }
}
