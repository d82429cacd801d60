/*
 * Tagged logging with the message passed through String.valueOf; log and info write at info level,
 * and debug writes at debug level.
 */
package com.ixnoria.live.util;

import android.util.Log;

/** Tagged log lines of the helpers (android.util.Log). */
public class Logger {

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
