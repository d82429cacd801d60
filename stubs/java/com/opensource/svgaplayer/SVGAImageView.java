// Stand-in for SVGAPlayer-Android (not served): SVGAImageView. An ImageView that plays an SVGA drawable (b_2) through
// its frames for the set number of loops (0 or less = 99999 loops, as the player counts "without end"; a ValueAnimator
// without end is cut to one repeat under Robolectric) and reports step / repeat / finish to its callback.
// b() = startAnimation, c() = stopAnimation.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean stopping;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** startAnimation */
    public void b() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof b_2)) return;
        c();
        b_2 svga = (b_2) drawable;
        f movie = svga.getVideoItem();
        int frames = Math.max(movie.frames, 1);
        int fps = movie.fps > 0 ? movie.fps : 20;
        ValueAnimator a = ValueAnimator.ofInt(0, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(frames * 1000L / fps);
        a.setRepeatCount(loops <= 0 ? 99999 : loops - 1);
        a.addUpdateListener(v -> {
            int frame = (int) v.getAnimatedValue();
            svga.setCurrentFrame(frame);
            if (callback != null) callback.a(frame, (frame + 1) / (double) frames);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.b();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) animator = null;
                if (!stopping && callback != null) callback.a();
            }
        });
        animator = a;
        a.start();
    }

    /** stopAnimation: ends playback without reporting a finish. */
    public void c() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            stopping = true;
            a.cancel();
            stopping = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        c();
    }
}
