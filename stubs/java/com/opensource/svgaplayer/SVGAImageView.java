// Stand-in for SVGAPlayer-Android (not served): SVGAImageView. An ImageView that plays an SVGA drawable (b_2) through
// its frames for the set number of loops (0 or less = without end) and reports step / repeat / finish to its callback.
// The frames are timed on the main looper (a message a frame at the movie's rate), so a play without end runs as long as
// the clock does (Robolectric cuts an endless ValueAnimator to one repeat and runs an animator's frames at once).
// b() = startAnimation, c() = stopAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private Runnable player;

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
        long frameMillis = 1000L / (movie.fps > 0 ? movie.fps : 20);
        player = new Runnable() {
            private int frame;
            private int loop;

            @Override
            public void run() {
                svga.setCurrentFrame(frame);
                if (callback != null) callback.a(frame, (frame + 1) / (double) frames);
                if (++frame == frames) {
                    frame = 0;
                    if (loops > 0 && ++loop >= loops) {
                        main.postDelayed(() -> finish(this), frameMillis);
                        return;
                    }
                    main.postDelayed(() -> repeat(this), frameMillis);
                    return;
                }
                main.postDelayed(this, frameMillis);
            }
        };
        main.post(player);
    }

    /** A loop ended and the next begins. */
    private void repeat(Runnable play) {
        if (player != play) return;
        if (callback != null) callback.b();
        if (player == play) play.run();
    }

    private void finish(Runnable play) {
        if (player != play) return;
        player = null;
        if (callback != null) callback.a();
    }

    /** stopAnimation: ends playback without reporting a finish. */
    public void c() {
        if (player != null) {
            main.removeCallbacks(player);
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        c();
    }
}
