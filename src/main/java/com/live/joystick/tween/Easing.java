package com.live.joystick.tween;

/**
 * Easing curves in Penner's form ease(t, b, c, d): time, start value, change, duration.
 * A duration of 0 or less gives the end value.
 */
public abstract class Easing {

    public float ease(float t, float b, float c, float d) {
        // t is not clamped: t beyond d passes progress above 1 to the curve.
        return d <= 0 ? b + c : b + c * apply(t / d);
    }

    /** Progress 0..1 mapped to the curve. */
    protected abstract float apply(float p);

    public static final Easing Linear = new Easing() {
        protected float apply(float p) { return p; }
    };
    public static final Easing QuadOut = new Easing() {
        // Same as p(2 - p): slope 2 at the start, 0 at the end.
        protected float apply(float p) { return -p * (p - 2); }
    };
    public static final Easing CubicIn = new Easing() {
        protected float apply(float p) { return p * p * p; }
    };
    public static final Easing CubicOut = new Easing() {
        protected float apply(float p) { p -= 1; return p * p * p + 1; }
    };
    public static final Easing QuartOut = new Easing() {
        protected float apply(float p) { p -= 1; return 1 - p * p * p * p; }
    };
    public static final Easing QuartInOut = new Easing() {
        protected float apply(float p) {
            // Both halves give 0.5 at p = 0.5, so the curve is continuous.
            if (p < 0.5f) return 8 * p * p * p * p;
            p -= 1;
            return 1 - 8 * p * p * p * p;
        }
    };
    public static final Easing ExpoOut = new Easing() {
        // Pinned at 1 because 2^-10 would leave a gap of about 0.001.
        protected float apply(float p) { return p >= 1 ? 1 : 1 - (float) Math.pow(2, -10 * p); }
    };
    /**
     * With s = 1.70158 the curve peaks about 10% past the end.
     */
    public static final Easing BackOut = new EaseOutBack(1.70158f);
    public static final Easing ElasticOut = new Easing() {
        protected float apply(float p) {
            // Endpoints are pinned so the curve starts at exactly 0 and ends at exactly 1.
            if (p <= 0 || p >= 1) return p <= 0 ? 0 : 1;
            // Period 0.3; the 0.075 shift is a quarter period, which starts the wave from zero.
            return (float) (Math.pow(2, -10 * p) * Math.sin((p - 0.075) * (2 * Math.PI) / 0.3) + 1);
        }
    };

    /** Starts by pulling back by the overshoot amount s. */
    public static class EaseInBack extends Easing {
        private final float s;

        public EaseInBack(float s) { this.s = s; }

        /**
         * Dips below 0 before rising to 1 at p = 1.
         */
        protected float apply(float p) { return p * p * ((s + 1) * p - s); }
    }

    /** Passes the end by the overshoot amount s and settles back. */
    public static class EaseOutBack extends Easing {
        private final float s;

        public EaseOutBack(float s) { this.s = s; }

        protected float apply(float p) { p -= 1; return p * p * ((s + 1) * p + s) + 1; }
    }
}
