package com.ixnoria.live.firebase;

import android.os.Bundle;

import com.cloud.im.IMSApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** The app's events for Firebase Analytics, with their parameters as strings. */
public class FirebaseTracker {
    private static final FirebaseTracker instance = new FirebaseTracker();

    public static FirebaseTracker getInstance() {
        return instance;
    }

    public void logEvent(String event, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                bundle.putString(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(IMSApplication.getInstance()).logEvent(event.trim(), bundle);
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEventWithParams(String event, Map<String, ?> params) {
        logEvent(event, params);
    }

    public void logStringEventWithDefaults(String event, Map<String, ?> params) {
        logEvent(event, params);
    }

    public void track(String event) {
        logEvent(event, null);
    }

    public void track(String event, Map<String, ?> params) {
        logEvent(event, params);
    }

    public void trackEvent(String event) {
        logEvent(event, null);
    }

    public void trackEvent(String event, Map<String, ?> params) {
        logEvent(event, params);
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        logEvent(event, params);
    }
}
