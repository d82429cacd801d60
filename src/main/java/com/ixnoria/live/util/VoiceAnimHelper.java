package com.ixnoria.live.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows that a voice intro is playing: the clip's length label appears and the voice icon pulses;
 * stop hides the label and puts the icon back.
 */
public class VoiceAnimHelper {
    private final TextView timeView;
    private final ImageView iconView;
    private ObjectAnimator pulse;

    public VoiceAnimHelper(TextView timeView, ImageView iconView) {
        this.timeView = timeView;
        this.iconView = iconView;
    }

    public void start() {
        // stop() runs first, so a second start() never leaves an earlier animator pulsing
        // alongside the new one.
        stop();
        timeView.setVisibility(View.VISIBLE);
        // One pulse fades the icon to 30% opacity and back in 800 ms, and it repeats until stop().
        pulse = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1f, 0.3f, 1f).setDuration(800);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public void stop() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // cancel() leaves the alpha wherever the pulse was, so the icon is made fully opaque
        // again.
        iconView.setAlpha(1f);
        timeView.setVisibility(View.GONE);
    }
}
