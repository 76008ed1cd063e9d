/*
 * The placeholder rows are plain grey and static, unlike the library, which animates a shimmer
 * over its placeholder layout.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the shimmer list library, which no registry here serves: a RecyclerView that shows
 * plain grey placeholder rows in place of its adapter until hideShimmerAdapter() puts the adapter
 * back.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 10;

    private Adapter actualAdapter;
    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setBackgroundColor(Color.LTGRAY);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (72 * getResources().getDisplayMetrics().density)));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        super.setAdapter(actualAdapter);
    }
}
