/*
 * Reports a completed billing purchase in two ways: analytics events sent once per order, and an
 * order creation call to the app's server. reportPurchase checks a() against ProductCache's
 * reported ids and, for a new id, runs recordPurchaseAnalytics, which finds a price and currency
 * and sends the event map to the trackers. It then posts f() and g() to ApiClient on the io
 * scheduler. The static attributionSource is written during the analytics step and read by the
 * server call, so that step must come first.
 */
package com.ixnoria.live.ui.pay;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.helper.PurchaseAnalytics;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.PriceFormatter;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.pref.ProductCache;
import com.ixnoria.live.preferences.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GemPurchaseReporter {
    /**
     * Kept between calls, so when a purchase skips analytics the server call sends the source left
     * by an earlier purchase, or the empty string if none was set.
     */
    private static String attributionSource = "";

    public static void reportPurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        LogUtils.d("BillingManager", "reportPurchase " + purchase.a());
        String productId = purchase.a();
        // Google Play order ids start with "GPA"; each one is tracked only once
        if (!TextUtils.isEmpty(productId) && productId.contains("GPA")) {
            if (!ProductCache.getInstance().getReportedOrderIds().contains(productId)) {
                // The id is stored before analytics run, so a repeated call for the same id skips
                // tracking even if recordPurchaseAnalytics returns early or throws.
                ProductCache.getInstance().addReportedOrderId(productId);
                recordPurchaseAnalytics(purchase);
            }
        }

        String packageName = purchase.f();
        String productToken = purchase.g();
        // This call does not depend on the duplicate check above, so each call with both values
        // non-empty reaches the server, each time with a new random UUID and the current time.
        if (!TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(productToken)) {
            ApiClient.getApi().createOrder(
                    packageName,
                    productToken,
                    UUID.randomUUID().toString(),
                    System.currentTimeMillis(),
                    attributionSource,
                    NavigationHistory.getInstance().popScrollPosition()
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> onReportSuccess(response),
                            throwable -> onReportError(throwable));
        }
    }

    /**
     * Both handlers run on the main thread and post the same refresh event, so listeners reload
     * user info whether the report succeeded or failed.
     */
    private static void onReportSuccess(BaseResponse response) throws Exception {
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        LogUtils.d("BillingManager", "reportPurchase success ");
    }

    private static void onReportError(Throwable throwable) throws Exception {
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        LogUtils.d("BillingManager", "reportPurchase error ");
    }

    /**
     * Looks up b() first in BillingManager's in-memory purchases list, then in ProductCache; every
     * exception is printed and swallowed, so the server report in reportPurchase still runs.
     */
    private static void recordPurchaseAnalytics(Purchase purchase) {
        try {
            String price = "";
            String currency = "";
            String productId = purchase.b();
            List<SkuDetails> details = BillingManager.getInstance(SocialApplication.getContext()).purchases;
            if (details != null && details.size() > 0) {
                for (int i = 0, size = details.size(); i < size; i++) {
                    SkuDetails skuDetails = details.get(i);
                    final String detailProductId = skuDetails.b();
                    if (TextUtils.equals(detailProductId, productId)) {
                        if (TextUtils.equals(detailProductId, productId)) {
                            try {
                                // f() is divided by 1,000,000 as a float, e.g. 4990000 gives 4.99
                                // before formatting; a formatting error leaves price empty, which
                                // sends the lookup on to the cache.
                                price = PriceFormatter.format(skuDetails.f() / 1000000f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        currency = skuDetails.g();
                        break;
                    }
                }
            }
            // The cache is tried when the live list lacked the product or gave an empty value; a
            // match there overwrites both values.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(currency)) {
                details = ProductCache.getInstance().getSkuDetails();
                if (details != null && details.size() > 0) {
                    for (int i = 0, size = details.size(); i < size; i++) {
                        SkuDetails skuDetails = details.get(i);
                        final String detailProductId = skuDetails.b();
                        if (TextUtils.equals(detailProductId, productId)) {
                            try {
                                price = PriceFormatter.format(skuDetails.f() / 1000000f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currency = skuDetails.g();
                            break;
                        }
                    }
                }
            }
            // With either value missing nothing is sent, and because the id is already recorded, a
            // later call for the same order skips tracking.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(currency)) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("af_type", "GEM");
            params.put("af_channel", "GOOGLE");
            params.put("af_revenue", price);
            params.put("af_currency", currency);
            params.put("af_content_id", purchase.b());
            params.put("af_order_id", purchase.a());
            // The popped value tags this event and stays in the static field for the server call
            // that follows in reportPurchase.
            attributionSource = NavigationHistory.getInstance().popChat();
            if (!TextUtils.isEmpty(attributionSource)) {
                params.put("source", attributionSource);
            }
            // AppsFlyer is used only when the control flag equals 1; the PurchaseAnalytics call
            // and both Firebase events run regardless.
            if (UserManager.getInstance().getAfEventClientControl() == 1L) {
                AppsFlyerTracker.getInstance().trackPurchase(purchase, price, currency, params);
            }

            PurchaseAnalytics.getInstance().trackGemsPurchase();
            FirebaseTracker.getInstance().logEvent("purchase", params);
            FirebaseTracker.getInstance().logEvent("purchase_success_type_gems", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
