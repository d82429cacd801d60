/*
 * A single shared instance forwards named events to the AppsFlyer SDK with the application as
 * context, copying the caller's parameters into a fresh map first.
 */
package com.ixnoria.live.analytics;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.cloud.im.IMSApplication;

import java.util.HashMap;
import java.util.Map;

/** The app's events for AppsFlyer attribution. */
public class AppsFlyerTracker {
    private static final AppsFlyerTracker instance = new AppsFlyerTracker();

    public static AppsFlyerTracker getInstance() {
        return instance;
    }

    public void trackEvent(String event, Map<String, ?> params) {
        // Copying leaves the caller's map untouched and lets params be null.
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        // The event name is trimmed, so " login " reports as "login"; a null name throws here.
        AppsFlyerLib.getInstance().trackEvent(IMSApplication.getInstance(), event.trim(), values);
    }

    public void trackEvent(String event) {
        trackEvent(event, null);
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    /** A completed purchase ("af_purchase") with its revenue and currency. */
    public void trackPurchase(Purchase purchase, String revenue, String currency, Map<String, ?> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        // These keys are set after the caller's parameters, so they replace any entries of the
        // same name that were passed in.
        values.put("af_revenue", revenue);
        values.put("af_currency", currency);
        values.put("af_order_id", purchase.getOrderId());
        AppsFlyerLib.getInstance().trackEvent(IMSApplication.getInstance(), "af_purchase", values);
    }
}
