/*
 * Picks the drawable an ImageView should show: its current bitmap while that bitmap is usable,
 * otherwise a fallback resource loaded through the application's resources.
 */
package com.cloud.im.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;

public class ImageDrawableUtils {

    /**
     * 获取ImageView当前可用的图片，位图为空或已回收时返回默认图片。
     *
     * @param imageView   要显示图片的ImageView
     * @param resourceId  默认图片资源
     * @return 当前可用的图片或默认图片
     */
    public static Drawable getDrawableOrResource(@NonNull ImageView imageView,@DrawableRes int resourceId) {
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable whose bitmap is present and not recycled is kept. Any other
        // drawable type, such as a vector or color drawable, also gets the fallback.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                return drawable;
        }

        return IMSApplication.getInstance().getResources().getDrawable(resourceId);
    }

}
