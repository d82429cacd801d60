/*
 * Carries a purchase outcome on the EventBus: true with the verified Purchase, or false with a
 * null purchase when no active purchase was found.
 */
package com.ixnoria.live.ui.subscription;

import com.android.billingclient.api.Purchase;

public class SubscriptionEvent2 {
    private boolean purchased;
    private Purchase purchase;
    public SubscriptionEvent2(boolean purchased, Purchase purchase) {
        this.purchased = purchased;
        this.purchase = purchase;
    }

    public boolean getPurchased() {
        return purchased;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
