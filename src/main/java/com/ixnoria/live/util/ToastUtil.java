/*
 * Makes plain toasts from the application context of whatever context is passed, so the toast
 * holds no Activity; the caller still has to call show().
 */
package com.ixnoria.live.util;

import android.content.Context;
import android.widget.Toast;

/** Plain toasts. */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context.getApplicationContext(), textRes, duration);
    }
}
