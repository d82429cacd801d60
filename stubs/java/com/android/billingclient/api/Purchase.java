// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: a purchase, made
// only by a test's own call from its JSON and signature. Obfuscated names the app also calls: a() = getOrderId,
// b() = getSku, c() = getPurchaseToken, d() = getPurchaseState, e() = isAcknowledged, f() = getOriginalJson,
// g() = getSignature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String a() {
        return getOrderId();
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String b() {
        return getSku();
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public String c() {
        return getPurchaseToken();
    }

    /** 1 = purchased, 2 = pending (the JSON keeps 0 = purchased, 4 = pending). */
    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    public int d() {
        return getPurchaseState();
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public boolean e() {
        return isAcknowledged();
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String f() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String g() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** queryPurchases answer (b() = getResponseCode, c() = getPurchasesList). */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public int b() {
            return getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }

        public List<Purchase> c() {
            return purchasesList;
        }
    }
}
