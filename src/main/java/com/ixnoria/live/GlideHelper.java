/*
 * Hands out the app's Glide request manager for a Context or a View, casting whatever Glide.with
 * returns to AppRequestManager so callers get that type directly.
 */
package com.ixnoria.live;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
