/*
 * A Glide transformation that centre-crops the picture to the requested size and redraws it
 * through a bitmap shader as a rounded rectangle. It then squares again the corners that are
 * switched off; the radius and the corner flags also go into the disk cache key.
 */
package com.ixnoria.live.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Centre-crops the picture to the view and rounds the corners chosen with setCorners (all of them by default). */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    /**
     * These are read when the transform runs and when the cache key is built.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded; a corner set false stays square. */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A pool bitmap comes back transparent, so the corners that the rounded rectangle leaves
        // out stay see-through.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Through the shader every shape draws the cropped picture's own pixels at their
        // positions, not a plain colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float w = source.getWidth(), h = source.getHeight();
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners that stay square are painted over with plain squares.
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: a 200×100 crop with radius 16 and rightTop false fills 184,0 to 200,16, which
        // puts back that corner's square pixels.
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Each flag is part of the key, so the same picture with other corners rounded is cached
        // separately.
        messageDigest.update(("RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes());
    }
}
