package com.ixnoria.live.ui.audio.floatview;

import android.content.Context;

/**
 * Show/hide of the room's floating view for callers outside the app's screens (the floating
 * service, calls); the view itself is {@link FloatViewOverlay}'s.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        // Marked as showing even if the overlay then draws nothing (no room or no permission).
        FloatViewManager.getInstance().setShowing(true);
        FloatViewOverlay.getInstance().show(context);
    }

    public void hide() {
        FloatViewOverlay.getInstance().dismiss();
    }
}
