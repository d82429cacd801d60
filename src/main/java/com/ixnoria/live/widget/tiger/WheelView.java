package com.ixnoria.live.widget.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixnoria.live.widget.tiger.adapter.ExtendableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot-machine wheel: the adapter's items (getHeaderCount of them, made by createItemView) roll past
 * vertically; scroll(items, ms) rolls the wheel forward and slows it to a stop on an item. At rest the
 * item in the middle is handed to the adapter's decorateView once a spin has set a result (a footer
 * count of 0 or more), so the adapter can show the match on it.
 */
public class WheelView extends FrameLayout {
    private ExtendableAdapter adapter;
    private int visibleItems = 3;
    private boolean cyclic;
    private float position;
    private ValueAnimator scroller;
    private View[] itemViews = new View[3];
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public void setViewAdapter(ExtendableAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        // Kept odd so one item sits in the middle: 4 becomes 5, and 0 or less becomes 1.
        visibleItems = Math.max(1, count | 1);
        removeAllViews();
        itemViews = new View[visibleItems];
        invalidateWheel();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** This wheel draws no shadows over its top and bottom items; nothing to turn off. */
    public void setDrawShadows(boolean drawShadows) {
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** The item in the middle, 0 to the item count less one. */
    public int getCurrentItem() {
        int count = itemCount();
        int item = Math.round(position);
        // Cyclic wheels wrap (position -1 of 10 items is 9); the others stop at their ends.
        return count == 0 ? 0 : (cyclic ? Math.floorMod(item, count) : Math.max(0, Math.min(item, count - 1)));
    }

    /** Rolls the wheel forward by {@code items} items in {@code time} ms. */
    public void scroll(int items, int time) {
        if (scroller != null) {
            // Cancel ends the old spin at once; its end handler settles the position the new spin
            // starts from.
            scroller.cancel();
        }
        float from = getCurrentItem();
        position = from;
        scroller = ValueAnimator.ofFloat(from, from + items).setDuration(Math.max(0, time));
        scroller.setInterpolator(new DecelerateInterpolator(2f));
        scroller.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidateWheel();
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scroller = null;
                // Settles on a whole item and wraps it into range, so the position does not keep
                // growing across spins.
                position = Math.round(position);
                position = getCurrentItem();
                invalidateWheel();
                // A cancelled spin reports no finish.
                if (!cancelled) {
                    // Iterates a copy so a listener can add listeners while being told.
                    for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        });
        for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
        scroller.start();
    }

    /** Redraws the items for the wheel's current position. */
    public void invalidateWheel() {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(position);
        float fraction = position - first;
        int half = visibleItems / 2;
        int height = getHeight();
        for (int k = 0; k < visibleItems; k++) {
            int index = first + k - half;
            View old = itemViews[k];
            // Past the ends of a non-cyclic wheel the slot shows nothing.
            if (!cyclic && (index < 0 || index >= count)) {
                if (old != null) {
                    old.setVisibility(INVISIBLE);
                }
                continue;
            }
            // The adapter may reuse the old view; a new one replaces it in the slot.
            View view = adapter.createItemView(Math.floorMod(index, count), old, this);
            if (view != old) {
                if (old != null) {
                    removeView(old);
                }
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                itemViews[k] = view;
            }
            view.setVisibility(VISIBLE);
            // Items sit one view height apart: at position 2.25 with three visible, items 1, 2 and
            // 3 sit at -1.25, -0.25 and 0.75 heights.
            view.setTranslationY((k - half - fraction) * height);
            // Only the middle item, only at rest, and only once a spin has set a result.
            if (k == half && scroller == null && fraction == 0f && adapter.getFooterCount() >= 0) {
                adapter.decorateView(view);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs with the new height, which the item offsets use.
        post(this::invalidateWheel);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getHeaderCount();
    }
}
