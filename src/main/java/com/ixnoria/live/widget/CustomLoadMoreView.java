/*
 * Supplies LoadMoreView with this screen's layout and the view ids for its loading and load-failed
 * states, returning 0 where a load-end id would go.
 */
package com.ixnoria.live.widget;

import com.ixnoria.live.widget.LoadMoreView;
import com.ixnoria.live.R;

public class CustomLoadMoreView extends LoadMoreView {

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

    // no load-end view
    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
