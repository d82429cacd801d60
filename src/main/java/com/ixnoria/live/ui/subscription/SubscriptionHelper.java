/*
 * Reports a completed Play purchase in two steps. For an order id not yet in ProductCache, it
 * records the id and sends analytics. It then sends the signed purchase JSON to the server through
 * createOrder on an IO thread and posts a user-info refresh on the main thread, whether the call
 * succeeds or fails. trackPurchase looks up price and currency first in BillingManager's
 * skuDetails and then in ProductCache's saved list. The static source set by trackPurchase is read
 * by the createOrder call that follows it.
 */
package com.ixnoria.live.ui.subscription;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.helper.PurchaseAnalytics;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.pref.ProductCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubscriptionHelper {

    /**
     * Written only by trackPurchase and kept between calls. A purchase whose order was already
     * tracked is therefore sent to the server with the previous source.
     */
    private static String source = "";

    public static void reportPurchase(Purchase purchase) {
        if(purchase == null) {
            return;
        }
        LogUtils.logInfo("BillingManager", "reportPurchase " + purchase.toString() +"\n"+purchase.getSignature());
        String originalJson = purchase.getOriginalJson();
        String signature = purchase.getSignature();

        String orderId = purchase.getOrderId();
        // An empty order id skips analytics but still reaches the server report below.
        if (!TextUtils.isEmpty(orderId)) {
            if (orderId.contains("")
                    && !ProductCache.getInstance().getReportedOrderIds().contains(orderId)) {
                // The id is recorded before tracking, so a purchase whose tracking fails or
                // returns early is not tracked again later.
                ProductCache.getInstance().addReportedOrderId(orderId);
                trackPurchase(purchase);
            }
        }
        // The server report needs both the JSON and the signature. Each report gets a fresh random
        // UUID token and the current time in milliseconds.
        if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(signature)) {
            String token = UUID.randomUUID().toString();
            ApiClient.getApi()
                    .createOrder(
                            originalJson,
                            signature,
                            token,
                            System.currentTimeMillis(),
                            source,
                            NavigationHistory.getInstance().popPageIndex())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response-> onReportSuccess(response), e-> onReportError(e));
        }
    }

    /**
     * Success and error both post the same string, so subscribers refresh user info either way.
     */
    private static void onReportSuccess(BaseResponse response) throws Exception {
        LogUtils.logInfo("BillingManager", "reportPurchase success ");
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");

    }
    private static void onReportError(Throwable t) throws Exception {
        LogUtils.logInfo("BillingManager", "reportPurchase error ");
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }


    private static void trackPurchase(Purchase sk) {
        try {
            // Both values stay empty unless a matching SKU is found; if either is still empty at
            // the end, no event is sent.
            String af_revenue = "";
            String af_currency = "";
            String sku = sk.getSku();
            List<SkuDetails> skuDetailsList = BillingManager.getInstance(SocialApplication.getContext()).skuDetails;
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails skuDetails = skuDetailsList.get(i);
                    if (TextUtils.equals(skuDetails.getSku(), sku)) {
                        try {
                            // price is given in micros
                            af_revenue = PriceFormatter.format(skuDetails.f()/1000000f);
                        } catch (Exception e) {
                            // A formatting failure leaves af_revenue empty while af_currency may
                            // still be set, which sends the lookup on to the cached list.
                            e.printStackTrace();
                        }
                        af_currency = skuDetails.getPriceCurrencyCode();
                        break;
                    }
                }
            }
            // Falls back to the SKU list saved in ProductCache when the live list lacks the SKU or
            // gave no usable price. For example, an empty live list with the SKU in the cache
            // takes both values from the cache.
            if (TextUtils.isEmpty(af_revenue) || TextUtils.isEmpty(af_currency)) {
                List<SkuDetails> saveVipSkus = ProductCache.getInstance().getSkuDetails();
                if (saveVipSkus != null && saveVipSkus.size() > 0) {
                    for (int i = 0; i < saveVipSkus.size(); i++) {
                        SkuDetails skuDetails = saveVipSkus.get(i);
                        if (TextUtils.equals(skuDetails.getSku(), sku)) {
                            try {
                                af_revenue = PriceFormatter.format(skuDetails.f()/1000000f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            af_currency = skuDetails.getPriceCurrencyCode();
                            break;
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(af_revenue) || TextUtils.isEmpty(af_currency)) {
                return;
            }
            Map<String, String> eventValue = new HashMap<>();
            eventValue.put("af_type", "VIP");
            eventValue.put("af_channel", "GOOGLE");

            eventValue.put("af_revenue", af_revenue);
            eventValue.put("af_currency", af_currency);
            eventValue.put("af_content_id", sk.getSku());
            eventValue.put("af_order_id", sk.getOrderId());

            // Sets the shared source here, before reportPurchase calls createOrder, and adds it to
            // the event only when non-empty.
            source = NavigationHistory.getInstance().popTab();
            if (!TextUtils.isEmpty(source)) {
                eventValue.put("source", source);
            }

            // AppsFlyerTracker is used only when the client control flag is 1; PurchaseAnalytics
            // and both Firebase events are always logged.
            if (UserManager.getInstance().getAfEventClientControl() == 1) {
                AppsFlyerTracker.getInstance().trackPurchase(sk, af_revenue, af_currency, eventValue);
            }

            PurchaseAnalytics.getInstance().trackVipPurchase();
            FirebaseTracker.getInstance().logStringEventWithDefaults("purchase", eventValue);
            FirebaseTracker.getInstance().logStringEventWithDefaults("purchase_success_type_vip", eventValue);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so reportPurchase still goes on to the
            // server report.
            e.printStackTrace();
        }
    }

}
