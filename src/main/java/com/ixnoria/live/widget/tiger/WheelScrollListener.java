package com.ixnoria.live.widget.tiger;

/**
 * Told when a WheelView starts and stops scrolling.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /**
     * Not called for a spin cut short by a newer one.
     */
    void onScrollingFinished(WheelView wheel);
}
