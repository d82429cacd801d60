/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. On
 * down it asks the parent not to intercept. On move, when isAlwaysDisallow is false, isIntercept
 * compares the new point with mLastX/mLastY and with the range of completely visible items, and if
 * it sets a direction flag the parent is released and the event is declined. Up or cancel always
 * releases the parent. The fading-edge setup and the edge-strength overrides only affect drawing.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.util.ScreenUtils;

/**
 * RecyclerView 解决嵌套滑动冲突
 */
public class NestRecyclerView extends RecyclerView {
    /**
     * These hold the last touch point. They are set on down and after each move the list keeps, so
     * each move is compared with the previous kept point.
     */
    private float mLastX = 0, mLastY = 0;
    private boolean isLeftToRight = false;//左划
    private boolean isRightToLeft = false;//右划
    private boolean isTopToBottom = false;//向下
    private boolean isBottomToTop = false;//向上
    /**
     * While this is true, down and move only keep the parent blocked and no direction test runs,
     * so the parent is released only on up or cancel.
     */
    private boolean isAlwaysDisallow = true;
    /**
     * isIntercept caches these from the layout manager. Either can be -1
     * (RecyclerView.NO_POSITION) when no item is completely visible.
     */
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;
    private boolean isEnableFadingEdge = false;

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public NestRecyclerView(@NonNull Context context) {
        this(context, null);
        init();
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isAlwaysDisallow) {
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                //如果是down情况则由recyclerview自行处理
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isAlwaysDisallow) {
                    float x = e.getX();
                    float y = e.getY();
                    // For example, with 20 items, a vertical layout, lastVisibleItemPosition 19,
                    // mLastY 320 and a new y of 300, the list can still scroll up, so
                    // isBottomToTop is set.
                    isIntercept(x, y);
                    // Returning false here skips super.onTouchEvent, so the list does not scroll
                    // for this event and the now-released parent can intercept the gesture.
                    if (isLeftToRight || isRightToLeft || isBottomToTop || isTopToBottom) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up or cancel means each new gesture starts with the parent free to
                // intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }

    private void isIntercept(float x, float y) {
        isLeftToRight = false;
        isRightToLeft = false;
        isTopToBottom = false;
        isBottomToTop = false;

        // Vertical is the fallback when the layout manager is neither type; in that case the
        // cached positions keep their earlier values.
        int orientation = RecyclerView.VERTICAL;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            orientation = linearLayoutManager.getOrientation();
            lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            orientation = gridLayoutManager.getOrientation();
            lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (childCount > 0) {

            // The first-item test below runs only when the last item is not completely visible. A
            // list whose items all fit on screen therefore only ever reaches this branch.
            if (lastVisibleItemPosition == itemCount - 1) {
                if (orientation == RecyclerView.VERTICAL) {
                    if (canScrollVertically(-1) && y < mLastY) {//向上
                        isBottomToTop = true;
                    }
                } else if (orientation == RecyclerView.HORIZONTAL) {
                    if (canScrollHorizontally(-1) && x < mLastX) {//向左
                        isLeftToRight = true;
                    }
                }
            } else if (firstVisibleItemPosition == 0) {
                if (orientation == RecyclerView.VERTICAL) {
                    if (canScrollVertically(1) && y > mLastY) {//向下
                        isTopToBottom = true;
                    }
                } else if (orientation == RecyclerView.HORIZONTAL) {
                    if (canScrollHorizontally(1) && x > mLastX) {//向右
                        isRightToLeft = true;
                    }
                }
            }
        }
    }

    private void init(){
        // When the flag is set, a horizontal fading edge 32 dp long is enabled.
        if(isEnableFadingEdge){
            setHorizontalFadingEdgeEnabled(true);
            setFadingEdgeLength(ScreenUtils.dpToPx(32));
        }
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Returning 0 keeps the left edge from fading, while the right edge uses the default
        // strength.
        return 0;
    }
}
