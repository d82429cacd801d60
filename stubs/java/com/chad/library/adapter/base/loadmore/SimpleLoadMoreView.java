// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the default load-more row, built in code (a spinner
// while loading, a retry mark on failure, nothing at the end).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(parent.getContext());
        loading.setId(LOADING_ID);
        row.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        TextView fail = new TextView(parent.getContext());
        fail.setId(FAIL_ID);
        fail.setText("\u21bb");
        fail.setGravity(Gravity.CENTER);
        row.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View end = new View(parent.getContext());
        end.setId(END_ID);
        row.addView(end, new FrameLayout.LayoutParams(0, 0));
        return row;
    }

    /**
     * The library's default row returns a layout resource here. This stub returns 0 and builds its
     * row in code in createView instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
