/*
 * Thin wrappers over android.util.Log at debug, verbose, info, warn and error level. Most of them
 * pass the message through String.valueOf, so a null message is logged as "null" and does not
 * fail. The methods that take no tag use the fixed tag below. Methods with different names at the
 * same level behave identically.
 */
package com.ixnoria.live.util;

import android.util.Log;

/** The app's log lines (android.util.Log), under the names its callers use. */
public class LogUtils {
    /**
     * The tag for the overloads that take no tag argument.
     */
    private static final String TAG = "ixnoria";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Writes "name = value"; string concatenation shows a null value as "null".
     */
    public static void logValue(String name, Object value) {
        Log.i(TAG, name + " = " + value);
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs the throwable's toString as the message and also passes the throwable itself, so Log
     * appends its stack trace.
     */
    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Unlike the other methods, this one passes msg unchanged, and it attaches the stack trace of
     * tr.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void printStackTrace(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }
}
