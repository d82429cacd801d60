/*
 * One shared loader that turns a chat picture's local path or file id into a Bitmap. load always
 * reports onLoadStart first. If isCached finds the file, load decodes it at once. Otherwise Glide
 * downloads the file, the callback gets onProgress(100, true) and onPathUpdated with the
 * downloaded file's path so the caller can store it, and then that file is decoded. decode hands
 * the result to onResourceReady.
 */
package com.cloud.im.ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;

import java.io.File;

/**
 * Loads chat pictures: from the local path when the file is there, else from the server by its
 * file id (relative ids are prefixed with IMConfig.imageBaseUrl), reporting the downloaded path.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * True only for a non-empty path that names an existing file.
     */
    public boolean isCached(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public void load(String path, String fileId, ImageLoadCallback callback) {
        load(path, fileId, false, callback);
    }

    /**
     * If there is no local file and fileId is empty, onLoadStart is the only callback that fires.
     */
    public void load(String path, String fileId, boolean ignoreCache, ImageLoadCallback callback) {
        callback.onLoadStart();
        if (isCached(path)) {
            decode(new File(path), ignoreCache, callback);
            return;
        }
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        // A fileId that starts with "http" (which includes "https") is used as it is. A fileId
        // such as "abc.jpg" becomes IMConfig.imageBaseUrl followed by "abc.jpg".
        String url = fileId.startsWith("http") ? fileId : IMConfig.imageBaseUrl + fileId;
        // The application context gives the request the app's lifetime, so closing a screen does
        // not cancel it.
        Glide.with(IMSApplication.getInstance()).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                // Progress is reported only once, as complete, when the download finishes.
                callback.onProgress(100, true);
                callback.onPathUpdated(file.getPath());
                decode(file, ignoreCache, callback);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void decode(File file, boolean ignoreCache, ImageLoadCallback callback) {
        // When ignoreCache is true, Glide skips its memory cache and writes nothing to its disk
        // cache, so a file rewritten at the same path is decoded fresh.
        Glide.with(IMSApplication.getInstance()).asBitmap().load(file)
                .skipMemoryCache(ignoreCache)
                .diskCacheStrategy(ignoreCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        callback.onResourceReady(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
