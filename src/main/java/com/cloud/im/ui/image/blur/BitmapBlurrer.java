package com.cloud.im.ui.image.blur;

import android.graphics.Bitmap;

/** Blurs a bitmap by shrinking it by the radius and scaling it back with filtering. */
public class BitmapBlurrer {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
        // For example radius 10 gives factor 5, so 1000x800 shrinks to 200x160 and scales back. A
        // radius below 4 gives factor 1, which means no blur.
        int factor = Math.max(1, radius / 2);
        int w = Math.max(1, source.getWidth() / factor);
        int h = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        // With canReuse the source is recycled, so the caller must not touch it afterwards.
        if (canReuse && source != result) {
            source.recycle();
        }
        return result;
    }
}
