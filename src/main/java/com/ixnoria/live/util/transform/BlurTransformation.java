/*
 * A Glide transformation that draws the picture at a quarter of its size and blurs that small
 * copy. Equality and the disk cache key depend on the radius alone.
 */
package com.ixnoria.live.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixnoria.live.ui.shortvideo.BitmapBlur;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the picture (locked covers and avatars): it is shrunk to a quarter
 * and blurred with the given radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int SAMPLING = 4;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 400×300 input gives a 100×75 bitmap; max(1, …) keeps an image under 4 px from
        // giving a zero size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size bitmap be drawn at 0,0 and land shrunk; the filter
        // flag smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The radius is divided as well, since it applies to the smaller bitmap: 25 becomes 6
        // after integer division, and it is never below 1.
        return BitmapBlur.fastBlur(bitmap, Math.max(1, radius / SAMPLING), true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This matches equals and hashCode, so transformations with the same radius share cache
        // entries, for example under the key text "BlurTransformation25".
        messageDigest.update(("BlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
