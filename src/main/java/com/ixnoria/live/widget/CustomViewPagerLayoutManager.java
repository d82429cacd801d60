/*
 * Layout manager that makes a RecyclerView page one item at a time through a PagerSnapHelper and
 * reports page events to an OnViewPagerListener. Child attach events report that initialization is
 * complete, and child detach events report a released page, with the direction taken from the last
 * scroll delta. When scrolling stops with one child on screen, the snapped position is reported as
 * selected.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;

public class CustomViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "CustomViewPagerLayoutManager";
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener;

    private int mDrift;//位移，用来判断移动方向

    /**
     * Always uses the default, non-reversed item order.
     */
    public CustomViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);

        init();
    }

    public CustomViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
        mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires every time an attach leaves exactly one child attached, which normally
                // happens when the first page is laid out.
                if (mOnViewPagerListener != null && getChildCount() == 1) {
                    mOnViewPagerListener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // mDrift holds the last scroll delta; zero or positive, which includes before any
                // scroll, reports true, while negative reports false.
                if (mDrift >= 0) {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageRelease(true, getPosition(view));
                    }
                } else {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageRelease(false, getPosition(view));
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper makes drags and flings settle on whole pages; removing the
        // listener before adding it prevents duplicate callbacks if the manager is attached again.
        mPagerSnapHelper.attachToRecyclerView(view);
        this.mRecyclerView = view;
        mRecyclerView.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // findSnapView returns null when no child is laid out, and the event is dropped in
                // that case.
                View viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle == null) {
                    return;
                }
                int position = getPosition(viewIdle);
                // Reports only when one child is left, which means the page has fully settled; for
                // example, with 10 items, position 7 is reported as third from last (true).
                if (mOnViewPagerListener != null && getChildCount() == 1) {
                    //是否已滑动到倒数第三个item
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 3);
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                View viewDrag = mPagerSnapHelper.findSnapView(this);
                if (viewDrag == null) {
                    return;
                }
                getPosition(viewDrag);
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {
                View viewSetting = mPagerSnapHelper.findSnapView(this);
                if (viewSetting == null) {
                    return;
                }
                getPosition(viewSetting);
            }
            break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is recorded before super scrolls, so detach callbacks fired during this scroll
        // already see its direction.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * May be null; every callback checks for null before using it.
     */
    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.mOnViewPagerListener = onViewPagerListener;
    }
}
