package com.ixnoria.live.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grids' GridLayoutManager: like CustomLinearLayoutManager, a layout pass that meets an adapter
 * changed under it is logged and skipped instead of crashing the screen.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("CustomGridLayout", "layout skipped: " + e.getMessage());
        }
    }
}
