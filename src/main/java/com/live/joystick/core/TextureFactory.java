package com.live.joystick.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Textures made from bitmaps with a shape applied.
 */
public class TextureFactory {

    /**
     * The bitmap cut to the circle inscribed in its shorter side, less the margin on each side.
     */
    public static Texture createCircle(Bitmap bitmap, int margin) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader samples from the source's top-left, so a wider bitmap loses its right part:
        // 200x100 gives a 100 square, and margin 10 leaves radius 40.
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f - margin, paint);
        return Texture.builder().setBitmap(out).setRecycle(true).build();
    }
}
