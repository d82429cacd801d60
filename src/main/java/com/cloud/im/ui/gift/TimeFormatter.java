/*
 * Formats chat time labels and decides whether two messages share one label.
 */
package com.cloud.im.ui.gift;

import android.content.Context;
import android.text.format.DateUtils;

/** Time labels above chat rows: messages less than five minutes apart share one label. */
public class TimeFormatter {
    private static final long GROUP_MILLIS = 5 * 60 * 1000L;

    public static String formatTimestamp(Context context, long timestamp) {
        // Times from today show only the time; other days also get a numeric date.
        if (DateUtils.isToday(timestamp)) {
            return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME);
        }
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static boolean isSameTimeGroup(long timestamp, long prevTimestamp) {
        // The absolute difference means argument order doesn't matter: 299999 ms apart is one
        // group, 300000 ms is not.
        return Math.abs(timestamp - prevTimestamp) < GROUP_MILLIS;
    }
}
