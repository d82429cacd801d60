/*
 * Sends each message to both Android logcat and the xlog logger under the shared tag "ims", with
 * the caller's tag prefixed. The logcat copy depends on logcatEnabled, while the xlog copy is
 * written on every call.
 */
package com.cloud.im.util;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class LogUtils {

    private static List<Object> pending = new LinkedList<>();
    private static boolean logcatEnabled = true;
    private static boolean xlogEnabled = true;
    private static int maxLength = 100;

    public static void debug(String tag, String msg) {
        if (logcatEnabled) {
            // E.g. tag "Socket" with message "open" is logged as "Socket>>open".
            Log.d("ims", "" + tag + ">>" + msg);
        }

        com.tencent.mars.xlog.Log.d("ims", "" + tag + ">>" + msg);
    }

    public static void info(String tag, String msg) {
        if (logcatEnabled) {
            Log.i("ims", "" + tag + ">>" + msg);
        }

        com.tencent.mars.xlog.Log.i("ims", "" + tag + ">>" + msg);
    }

    public static void warn(String tag, String msg) {
        if (logcatEnabled) {
            Log.w("ims", "" + tag + ">>" + msg);
        }

        com.tencent.mars.xlog.Log.w("ims", "" + tag + ">>" + msg);
    }

    public static void error(String tag, String msg) {
        if (logcatEnabled) {
            Log.e("ims", "" + tag + ">>" + msg);
        }

        com.tencent.mars.xlog.Log.e("ims", "" + tag + ">>" + msg);
    }

    @Deprecated
    public static synchronized void flush() {

    }
}
