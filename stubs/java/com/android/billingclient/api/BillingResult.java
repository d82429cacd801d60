// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: a response code and message (a() = getResponseCode, b() = getDebugMessage, c() = newBuilder).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int a() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public String b() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder c() {
        return newBuilder();
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }

        public BillingResult a() {
            return build();
        }
    }
}
