package com.ixnoria.live.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Blurs what lies beneath it: each frame the window content under the view is drawn at 1/8 scale and
 * stretched back with filtering, under a light frosted tint. Turned on and off with setBlurEnabled.
 */
public class RealtimeBlurView extends View {
    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private boolean blurEnabled = true;
    /** Set while any blur view renders the window, so that no blur view draws itself into it. */
    private static boolean drawing;
    private Bitmap bitmap;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        setVisibility(enabled ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!blurEnabled || drawing || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        View root = getRootView();
        int[] rootAt = new int[2];
        int[] selfAt = new int[2];
        root.getLocationInWindow(rootAt);
        getLocationInWindow(selfAt);
        Canvas small = new Canvas(bitmap);
        small.scale(1f / SCALE, 1f / SCALE);
        small.translate(rootAt[0] - selfAt[0], rootAt[1] - selfAt[1]);
        drawing = true;
        try {
            root.draw(small);
        } finally {
            drawing = false;
        }
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, paint);
        canvas.drawColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        postInvalidateOnAnimation();   // the content beneath may change: blur it again at the next frame
    }
}
