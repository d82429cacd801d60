// Stand-in for SVGAPlayer-Android (not served): SVGADrawable (obfuscated name b_2). Shows the movie as one plain frame:
// its first image scaled into the bounds (the per-sprite renderer is not rebuilt).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class b_2 extends Drawable {
    private final f videoItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int currentFrame;

    public b_2(f videoItem) {
        this.videoItem = videoItem;
    }

    public f getVideoItem() {
        return videoItem;
    }

    public void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (videoItem.images.isEmpty()) return;
        // Ignores currentFrame and always draws the first image, unlike SVGADrawable, which
        // renders each frame's sprites.
        Bitmap bitmap = videoItem.images.values().iterator().next();
        canvas.drawBitmap(bitmap, null, getBounds().isEmpty() ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
