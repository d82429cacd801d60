/*
 * Detaches a floating view from its window through one shared instance, taking the window manager
 * from the view's own context.
 */
package com.ixnoria.live.ui.audio.floatview;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Removes a floating view from the window it was added to.
 */
public class FloatViewController {

    private static final FloatViewController INSTANCE = new FloatViewController();

    public static FloatViewController getInstance() {
        return INSTANCE;
    }

    public void dismiss(View view) {
        // A null or already detached view returns early, so calling dismiss again does nothing.
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeViewImmediate(view);
    }
}
