package com.ixnoria.stats;

import android.util.Log;

/** Log lines of the stats module (only when it runs in debug mode). */
public final class Logger {

    /**
     * Nothing is logged until StatsManager.init has been called with debug true.
     */
    public static void log(String msg) {
        if (StatsManager.getInstance().isDebug()) {
            Log.d("stats", msg);
        }
    }
}
