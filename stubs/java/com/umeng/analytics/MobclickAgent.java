// Stand-in for the Umeng analytics SDK (com.umeng, not served): records each event in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Events recorded so far, as "id" or "id {params}". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        EVENTS.add(eventId + " " + params);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(eventId + " " + params);
    }

    /**
     * The mode is ignored, unlike Umeng, which sets how pages are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
