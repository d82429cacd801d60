package com.cloud.im.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's package name and version, as the handshake and frames report them.
 */
public class AppUtils {

    /**
     * Returned as given: no null check, and no fallback to another name.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0: only the version fields are read.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package with no versionName reports "" rather than null.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager does not know this app's own package; reported
            // as "".
            return "";
        }
    }
}
