// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): Analytics. Events and user properties are
// recorded in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** Events logged so far, as "name Bundle[...]". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
        public static final String VALUE = "value";
    }
}
