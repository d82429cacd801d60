// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: which products to look up (c() = newBuilder; builder a() = build).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private final List<String> skusList;
    private final String skuType;

    private SkuDetailsParams(Builder builder) {
        this.skusList = builder.skusList;
        this.skuType = builder.skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder c() {
        return newBuilder();
    }

    public static final class Builder {
        private List<String> skusList = new ArrayList<>();
        private String skuType;

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        /**
         * Builds even with no type set, where the library's build() throws
         * IllegalArgumentException.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }

        public SkuDetailsParams a() {
            return build();
        }
    }
}
