/*
 * Wraps the shared QuartOut curve so callers can ease without holding an Easing instance.
 */
package com.live.joystick.tween.easing;

import com.live.joystick.tween.Easing;

/**
 * Static form of {@link Easing#QuartOut}.
 */
public class QuartOut {
    public static float ease(float t, float b, float c, float d) {
        return Easing.QuartOut.ease(t, b, c, d);
    }
}
