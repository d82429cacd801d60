/*
 * The shared instance holds no view, so show() on it returns at once. attach() makes a separate
 * manager per view. show() adds that view at the top of the front activity's content frame and
 * schedules this manager's own dismiss after the lifetime, in ms, on the main thread. dismiss()
 * cancels that timer and detaches the view.
 */
package com.ixnoria.live.widget.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnoria.live.util.lifecycle.ActivityStack;

/**
 * Shows a view floating at the top of whichever activity is in front, for a set lifetime.
 * getInstance() hands out the manager; attach(view, lifetime) returns the handle of one view.
 */
public class FloatingViewManager {
    private static final FloatingViewManager INSTANCE = new FloatingViewManager(null, 0);
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final View view;
    private final long lifetime;
    /**
     * Each manager has its own task, so removeCallbacks cancels only this view's timer.
     */
    private final Runnable dismissTask = this::dismiss;

    private FloatingViewManager(View view, long lifetime) {
        this.view = view;
        this.lifetime = lifetime;
    }

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    public FloatingViewManager attach(View view, long lifetime) {
        return new FloatingViewManager(view, lifetime);
    }

    public void show() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // A view that still has a parent is left alone, so a second show neither adds it twice nor
        // starts a second timer.
        if (view == null || activity == null || view.getParent() != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        HANDLER.postDelayed(dismissTask, lifetime);
    }

    public void dismiss() {
        // The pending timer is cancelled first, so an early dismiss leaves no stray call behind.
        // Calling dismiss twice does nothing more.
        HANDLER.removeCallbacks(dismissTask);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
