// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: a product, made
// only by a test's own call from its JSON. Obfuscated names the app also calls: b() = getSku, e() = getPrice,
// f() = getPriceAmountMicros, g() = getPriceCurrencyCode, h() = getTitle.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String b() {
        return getSku();
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String e() {
        return getPrice();
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public long f() {
        return getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String g() {
        return getPriceCurrencyCode();
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String h() {
        return getTitle();
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
