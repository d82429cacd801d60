package com.ixnoria.live.ui.home;

/**
 * Posted when a list's voice clip is stopped by another row, so that the row that was playing
 * redraws itself.
 */
public class MediaEvent {
    /**
     * The list position of the row that must redraw itself.
     */
    private final int position;

    public MediaEvent(int position, long userId) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
