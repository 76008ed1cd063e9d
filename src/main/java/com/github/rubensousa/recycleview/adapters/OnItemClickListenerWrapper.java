/*
 * Mutable holder for a single DemoActivity.OnItemClickListener; the adapter gets the wrapper
 * before the listener exists and reads it on every tap, so the listener set last is the one
 * called.
 */
package com.github.rubensousa.recycleview.adapters;

import com.github.rubensousa.recycleview.DemoActivity;

public class OnItemClickListenerWrapper {

    private DemoActivity.OnItemClickListener onItemClickListener;

    public DemoActivity.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(DemoActivity.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
