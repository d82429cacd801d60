// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served in a version that fits: the only one
// served, 4.0.0, has no Purchase.getSku()). There is no Play Store behind it, so it answers unpaid: acknowledge results.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
