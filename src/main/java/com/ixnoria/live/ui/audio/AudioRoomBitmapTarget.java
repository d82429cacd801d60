/*
 * Glide target that passes a loaded image to a BitmapCallback: onResourceReady casts the resource
 * to Bitmap, and showBitmap hands it on without using the transition.
 */
package com.ixnoria.live.ui.audio;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.game.BitmapCallback;

class AudioRoomBitmapTarget extends SimpleTarget {

    final AudioRoomActivity activity;

    final BitmapCallback callback;

    AudioRoomBitmapTarget(AudioRoomActivity activity, BitmapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
        // The cast requires a Bitmap load; any other resource type throws ClassCastException here.
        showBitmap((Bitmap) o, transition);
    }

    public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        callback.onBitmapReady(bitmap);
    }
}
