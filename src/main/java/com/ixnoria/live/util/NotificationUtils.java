package com.ixnoria.live.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user lets the app post notifications, and the system screen that changes it. */
public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /** Opens the app's notification settings (the app details screen before Android 8). */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26. Older systems
        // get the app details page, which has the notification switch further in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an activity start the screen. If no handler exists,
        // ActivityNotFoundException reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
