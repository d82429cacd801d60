/*
 * Sends ad diagnostics to Logcat under one tag: messages at debug level, events at info level.
 */
package com.ixnoria.live.ads;

import android.util.Log;

/** Log lines of the ads. */
public class AdLog {
    private static final String TAG = "ads";

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
