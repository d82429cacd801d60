package com.live.joystick.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Textures of plain shapes drawn on a bitmap.
 */
public class ShapeTextures {

    /**
     * A filled rounded rectangle; null for a non-positive size.
     */
    public static Texture createRoundRect(int width, int height, float radiusX, float radiusY, Color2 color) {
        // Bitmap.createBitmap throws on a zero or negative size, so such sizes return null
        // instead.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.toArgbInt());
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radiusX, radiusY, paint);
        // The bitmap exists only for this texture, so it is marked for recycling with it.
        return Texture.builder().setBitmap(bitmap).setRecycle(true).build();
    }
}
