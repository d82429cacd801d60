/*
 * Carries a purchase that BillingManager posts on EventBus after a newly consumed purchase passes
 * signature verification.
 */
package com.ixnoria.live.ui.pay;

import com.android.billingclient.api.Purchase;

public class PurchaseEvent {

    private boolean success;
    private Purchase purchase;

    public PurchaseEvent(boolean success, Purchase purchase) {
        this.success = success;
        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
