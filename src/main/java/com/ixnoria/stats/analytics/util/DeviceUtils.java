/*
 * Static helpers that read screen, memory and storage figures from an Android context and pass
 * failure messages to the listener held by StatsManager.
 */
package com.ixnoria.stats.analytics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.ixnoria.stats.StatsManager;
import com.ixnoria.stats.analytics.listener.AnalyticsFailListener;

public class DeviceUtils {

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width then height in pixels, joined by an underscore, e.g. 1080_1920.
        return dm.widthPixels + "_" + dm.heightPixels;
    }

    public static String getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            // An empty string means the activity service was not available.
            return "";
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return formatSize(context, memoryInfo.totalMem);
    }

    public static String getTotalStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        // Total bytes are block count times block size, e.g. 1000 blocks of 4096 bytes give
        // 4096000 bytes, then formatted for display.
        return formatSize(context, totalBlocks * blockSize);
    }

    private static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static void reportFailure(String parameter) {
        AnalyticsFailListener l = StatsManager.getInstance().getFailListener();
        // With no listener registered, the message is dropped.
        if (l != null) l.onFail(parameter);
    }
}
