package com.cloud.im.ui.image;

import android.graphics.Bitmap;

/**
 * onLoadStart comes first. For a download, onProgress(100, true) and onPathUpdated come before
 * onResourceReady.
 */
public interface ImageLoadCallback {
    void onResourceReady(Bitmap bitmap);

    void onLoadStart();

    void onProgress(int progress, boolean isCompleted);

    /** The picture was fetched from the server and now lies at this local path. */
    void onPathUpdated(String path);
}
