/*
 * Rounds a bitmap's corners for Glide. The radius is given in dp and turned into pixels once, in
 * the constructor. transform hands the bitmap and Glide's pool to
 * TransformationUtils.roundedCorners. equals, hashCode and the disk cache key all depend only on
 * the pixel radius, so Glide treats instances with the same radius as the same transformation when
 * it caches.
 */
package com.cloud.im.ui.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the picture's corners; the radius is in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // For example, 8 dp at density 2.75 gives 22 px.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    /** The chat rows' form (context, margin, radius, and two unused offsets): only the radius counts. */
    public RoundedCornersTransformation(Context context, int margin, int radiusDp, int unused1, int unused2) {
        this(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // This hashes the same string that goes into the cache key, so instances that are equal
        // also have equal hashes.
        return ("RoundedCornersTransformation" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so results with different radii are cached apart.
        messageDigest.update(("RoundedCornersTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
