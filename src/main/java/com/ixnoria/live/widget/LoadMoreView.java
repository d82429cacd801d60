package com.ixnoria.live.widget;

import com.ixnoria.live.R;

/** The app's load-more row of its lists: a spinner while loading, a retry text on failure, nothing at the end. */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        // With no load-end view, nothing shows once the list has loaded everything.
        return 0;
    }
}
