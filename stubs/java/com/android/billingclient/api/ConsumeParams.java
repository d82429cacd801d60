// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: what to consume (b() = newBuilder; builder a(token) = setPurchaseToken, a() = build).
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder a(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams a() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
