/*
 * Immutable bundle of what one list screen needs: three resource ids, a RecyclerView layout
 * manager and an optional item decoration. BaseUtils.getDemoConfiguration builds it, and the
 * screen reads it back through the getters.
 */
package com.github.rubensousa.recycleview.utils;

import android.support.v7.widget.RecyclerView;

/**
 * How the list screen of one type looks.
 */
public class DemoConfiguration {
    private final int styleResource;
    private final int layoutResource;
    private final int titleResource;
    /**
     * The layout manager instance is held, so every getLayoutManager call returns the same object.
     * It can serve only one RecyclerView.
     */
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.ItemDecoration itemDecoration;

    public DemoConfiguration(int styleResource, int layoutResource, int titleResource,
                             RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        this.styleResource = styleResource;
        this.layoutResource = layoutResource;
        this.titleResource = titleResource;
        this.layoutManager = layoutManager;
        this.itemDecoration = itemDecoration;
    }

    public int getStyleResource() {
        return styleResource;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public int getTitleResource() {
        return titleResource;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Null when the list has none.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }
}
