// Stand-in for the AppsFlyer SDK (com.appsflyer, not served): records the calls in memory. With no attribution
// service behind it, a registered conversion listener is told the data could not be fetched.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** Events recorded so far, as "name {values}". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final String uid = UUID.randomUUID().toString();
    private String customerUserId;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String devKey) {
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataFail("no attribution service"));
        }
    }

    /**
     * The body is empty here, whereas the real SDK turns on its debug log.
     */
    public void setDebugLog(boolean enabled) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void unregisterConversionListener() {
        conversionListener = null;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(eventName + " " + eventValues);
    }
}
