package com.ixnoria.live.ui.limited;

/** Posted on every tick of the limited-time gems countdown: the time left, in ms. */
public class LimitedGemsTimeEvent {
    private final long time;

    public LimitedGemsTimeEvent(long time) {
        this.time = time;
    }

    /**
     * Milliseconds left, not an end time.
     */
    public long getTime() {
        return time;
    }
}
