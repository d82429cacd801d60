package com.ixnoria.live.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The app's identity (its id, its store page) and version comparison. */
public class AppIdUtils {

    /** The app's id: its package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** Opens the store page {@code url} (the app's update link). */
    public static void openStore(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as the application.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // With no store or browser to open the link, nothing happens and the caller is not
            // told.
            e.printStackTrace();
        }
    }

    /** Compares dotted versions ("1.10.2" > "1.9"): negative, 0 or positive; a missing part counts as 0. */
    public static int compareVersion(String a, String b) {
        // A null version counts as all zeros, so compareVersion(null, "0.0") is 0.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // A part that is not a number ("2b") counts as 0, as a missing part does. trim lets "
            // 3" read as 3.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
