// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): the SDK's logger.
package com.fyber.utils;

import android.util.Log;

public final class FyberLogger {
    public static void a(String tag, String message, Throwable t) {
        Log.e("[FYB] " + tag, String.valueOf(message), t);
    }

    public static void e(String tag, String message) {
        Log.e("[FYB] " + tag, String.valueOf(message));
    }
}
