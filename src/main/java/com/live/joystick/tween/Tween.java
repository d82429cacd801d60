package com.live.joystick.tween;

/**
 * Counts a long value from where it stands to a target over config.duration seconds.
 */
public class Tween {
    public static class TweenConfig {
        public float duration = 1f;
        /** Lets the count pass the target a little before settling. */
        public boolean overshoot = true;
    }

    public static TweenConfig defaultConfig() {
        return new TweenConfig();
    }

    private final TweenConfig config;
    private final long initial;
    private long from, to, current;
    private float time;

    public Tween(long initial, TweenConfig config) {
        this.initial = initial;
        // A null config falls back to the defaults.
        this.config = config == null ? defaultConfig() : config;
        startFrom(initial);
    }

    /** Back to the initial value, standing still. */
    public void reset() {
        startFrom(initial);
    }

    /** Shows value at once, standing still. */
    public void startFrom(long value) {
        from = to = current = value;
        // Time starts at the end, so advance keeps showing value until restartTo.
        time = config.duration;
    }

    /** Counts from the current value to target. */
    public void restartTo(long target) {
        // Retargeting mid-count continues from the shown value, not from the old start.
        from = current;
        to = target;
        time = 0;
    }

    public void advance(float dt) {
        time = Math.min(time + dt, config.duration);
        Easing easing = config.overshoot ? Easing.BackOut : Easing.CubicOut;
        // The last step lands exactly on to, ending any overshoot; with overshoot 0 to 1000 peaks
        // near 1100 first.
        current = time >= config.duration ? to : from + (long) ((to - from) * (double) easing.apply(time / config.duration));
    }

    public long getCurrent() {
        return current;
    }
}
