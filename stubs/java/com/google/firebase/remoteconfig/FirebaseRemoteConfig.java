// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): Remote Config. a(xmlRes) (setDefaults) reads
// the app's defaults file (<defaultsMap><entry><key/><value/></entry>), and getLong / getString answer from it.
// With no service behind it a fetch completes with no remote values, so the activated values are the defaults.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(ActivityThread.currentApplication());
        return instance;
    }

    /** setConfigSettings */
    public void a(FirebaseRemoteConfigSettings settings) {
        // Only stored, and nothing here reads it; the Firebase SDK applies the fetch interval and
        // timeout it holds.
        this.settings = settings;
    }

    /** setDefaults(resourceId) */
    public void a(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) read.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the remote config defaults", e);
        }
        defaults.putAll(read);
    }

    /**
     * Ignores the interval and reaches no service, so the task succeeds at once with nothing
     * fetched; the Firebase SDK honours the interval and can fail on network errors or throttling.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Answers false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
