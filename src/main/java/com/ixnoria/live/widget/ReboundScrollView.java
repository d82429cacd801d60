/*
 * A ScrollView that lets its single content child be dragged past the scroll end and then springs
 * it back. onLayout records the content's resting rect. dispatchTouchEvent tracks whether the
 * scroll is at an edge, shifts the content by half the finger travel with View.layout when
 * allowed, and on release animates it back to that rect. Every event still goes on to ScrollView
 * afterwards, so normal scrolling continues.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    private View contentView;
    private float lastTouchY;
    /**
     * These are the content's resting bounds, refreshed on every layout pass. All drag offsets and
     * the return animation are measured from them.
     */
    private Rect originalRect = new Rect();
    private boolean atTop = false;
    private boolean atBottom = false;
    // 是否被下拉过
    private boolean isPulled = false;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked. With no child, dispatchTouchEvent behaves as a
            // plain ScrollView.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 这里需要去记录初始位置，不应该在onFinishInflate()中，因为在初始化完成后，View并没有去测量、布局。
        if (contentView == null) return;
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The edge states are latched on down, and lastTouchY becomes the base for the
                // drag distance.
                atTop = checkAtTop();
                atBottom = checkAtBottom();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isPulled) {
                    // 下拉产生位移以后进行平移动画加回弹效果
                    TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    animation.setDuration(300);
                    contentView.startAnimation(animation);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    isPulled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Until an edge is reached, the base point follows the finger, so the drag
                // distance counts only from where the edge was hit.
                if (!(atTop || atBottom)) {
                    // 当没有达到临界点的时候
                    lastTouchY = ev.getY();
                    atTop = checkAtTop();
                    atBottom = checkAtBottom();
                    break;
                }
                int deltaY = (int) (ev.getY() - lastTouchY);
                // The content moves only when it is at the bottom and the finger moves up, or when
                // both flags are true. atTop alone never moves it.
                boolean moveFlag = (atBottom && deltaY < 0) || (atBottom && atTop);
                if (moveFlag) {
                    // 按一半的位移移动内容
                    int offset = (int) (deltaY * 0.5f);
                    contentView.layout(originalRect.left,
                            originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isPulled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以上拉
     */
    private boolean checkAtTop() {
        // This is true when scrolled to the top, or when the content's height is less than the
        // visible height plus the scroll offset.
        if ((getScrollY() == 0) || (contentView.getHeight() < getHeight() + getScrollY())) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以下拉
     */
    private boolean checkAtBottom() {
        // Example: content 1000 px tall, view 600 px tall and scrollY 400 gives 1000 <= 1000, so
        // this returns true.
        if (contentView.getHeight() <= getHeight() + getScrollY()) {
            return true;
        }
        return false;
    }
}
