/*
 * Picks how the list screen looks from an int type. Both choices share the same theme, layout and
 * title resources, and they differ only in layout manager and item decoration.
 */
package com.github.rubensousa.recycleview.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.lethaihien360.sandj.R;

public final class BaseUtils {

    private BaseUtils() {
    }

    /**
     * Type 1, which MainActivity sends, is a list with dividers; any other type a grid of two
     * columns.
     */
    public static DemoConfiguration getDemoConfiguration(int type, Context context) {
        // Each call builds a new layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        if (type == 1) {
            return new DemoConfiguration(R.style.AppTheme, R.layout.activity_demo, R.string.title_demo,
                    new LinearLayoutManager(context),
                    new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        // Every type other than 1, including 0 or a negative value, lands here with a null
        // decoration, so callers of getItemDecoration must allow null.
        return new DemoConfiguration(R.style.AppTheme, R.layout.activity_demo, R.string.title_demo,
                new GridLayoutManager(context, 2), null);
    }
}
