package com.ixnoria.live.pref;

import com.android.billingclient.api.SkuDetails;
import com.ixnoria.live.preferences.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Play Store purchases: the store details of the products queried so far (gems and VIP), and the
 * ids of the orders already counted for analytics, kept across runs so an order counts once.
 */
public class ProductCache extends PrefHelper {
    private static final ProductCache instance = new ProductCache();
    /**
     * Held in memory only, unlike the order ids, so it is empty again after a restart.
     */
    private final List<SkuDetails> skuDetails = new ArrayList<>();

    private ProductCache() {
        super("com.ixnoria.live.PRODUCT_CACHE");
    }

    public static ProductCache getInstance() {
        return instance;
    }

    public Set<String> getReportedOrderIds() {
        return getStringSet("reported_order_ids");
    }

    public void addReportedOrderId(String orderId) {
        Set<String> ids = getReportedOrderIds();
        // The whole set is written back, so one order id is stored once however often it is added.
        ids.add(orderId);
        putStringSet("reported_order_ids", ids);
    }

    public synchronized List<SkuDetails> getSkuDetails() {
        // A copy, so callers can iterate while another thread saves details.
        return new ArrayList<>(skuDetails);
    }

    /** Replaces the stored details of the same products and adds the new ones. */
    public synchronized void saveSkuDetails(List<SkuDetails> details) {
        for (SkuDetails detail : details) {
            // Matching by sku keeps one entry per product, and the newest details replace the
            // older ones.
            skuDetails.removeIf(saved -> saved.getSku().equals(detail.getSku()));
            skuDetails.add(detail);
        }
    }
}
