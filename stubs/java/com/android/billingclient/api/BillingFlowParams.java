// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: a purchase to launch (i() = newBuilder; builder a(id) = setObfuscatedAccountId, a() = build).
package com.android.billingclient.api;

public final class BillingFlowParams {
    private final SkuDetails skuDetails;
    private final String obfuscatedAccountId;

    private BillingFlowParams(Builder builder) {
        this.skuDetails = builder.skuDetails;
        this.obfuscatedAccountId = builder.obfuscatedAccountId;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder i() {
        return newBuilder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder a(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /**
         * Billing 3.x throws here without sku details, but this build accepts none.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }

        public BillingFlowParams a() {
            return build();
        }
    }
}
