/*
 * Shows a short toast through the application instance, so callers need no Context of their own.
 */
package com.ixnoria.live.widget;

import android.widget.Toast;

import com.cloud.im.IMSApplication;

/** A short plain toast. */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(IMSApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
