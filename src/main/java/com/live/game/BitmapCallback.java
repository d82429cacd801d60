package com.live.game;

import android.graphics.Bitmap;

/**
 * Receives images requested through GameAppListener.onRequestImage, either unnamed or keyed by
 * name.
 */
public interface BitmapCallback {

    /**
     * @param bitmap 要使用的图片
     */
    public void onBitmapReady(final Bitmap bitmap);

    /**
     * @param name 图片名称
     * @param bitmap 要使用的图片
     */
    public void onKeyedBitmapReady(final String name, final Bitmap bitmap);
}
