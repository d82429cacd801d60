// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the load-more row. A subclass names its layout and
// the ids of its loading / failed / end views; the adapter shows the one for the current status.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean loadMoreEndGone;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public final void setLoadMoreEndGone(boolean gone) {
        this.loadMoreEndGone = gone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || loadMoreEndGone;
    }

    public void convert(BaseViewHolder holder) {
        // The loading view also shows in STATUS_DEFAULT here; the library's 2.x LoadMoreView hides
        // all three views in that status.
        show(holder, getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = id == 0 ? null : holder.getView(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Makes the row's view: the subclass's layout. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
