/*
 * Wraps one Play Billing client in a process-wide singleton that connects lazily, queries owned
 * subscription purchases, launches purchase flows and fetches product details. Queries, purchase
 * launches and product lookups go through executeWhenConnected, which runs the work at once or
 * first starts a connection and runs it after a successful setup. Purchase results from the
 * client's callback and from queries both end up in onPurchasesUpdated. There, new purchases are
 * acknowledged, signatures are checked against publicKey through RsaVerifier, the registered
 * PurchaseListener is notified, and SubscriptionEvent or SubscriptionEvent2 is posted on the
 * EventBus. The purchaseFlowStarted flag decides whether a verified purchase is posted as a
 * success and stored through SubscriptionPrefs.
 */
package com.ixnoria.live.ui.subscription;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.pay.SubscriptionPrefs;
import com.ixnoria.live.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    public static String encryptedKey = "";

    private static BillingManager instance;
    /**
     * Computed once when the class initializes, so assigning encryptedKey later does not change
     * publicKey; a part whose decryption fails contributes its raw input string.
     */
    public static String publicKey = AesCipher.decrypt("") + AesCipher.decrypt(encryptedKey);
    private com.android.billingclient.api.BillingClient billingClient;

    /**
     * Written only by the connection listener: true after an OK setup, false on disconnect, so the
     * next executeWhenConnected call reconnects.
     */
    private boolean connected;
    /**
     * May be null; every use in this class checks for null first.
     */
    private PurchaseListener listener = null;
    /**
     * Overwritten with the response code of each setup attempt, whether it succeeded or not.
     */
    private int billingResponseCode = 6;
    /**
     * Read by SubscriptionHelper.trackPurchase to find the price and currency of a purchased SKU;
     * it starts empty.
     */
    public List<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * This instance is registered as the purchases-updated listener, so purchase flow results
     * arrive in onPurchasesUpdated.
     */
    private BillingManager(Context context) {
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Double-checked lazy creation; only the application context is kept, so an Activity passed in
     * is not retained by the singleton.
     */
    public static BillingManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(applicationContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier listener and always starts a new connection; on success the listener
     * hears that setup finished before owned purchases are queried.
     */
    public void setPurchaseListener(PurchaseListener listener) {
        this.listener = listener;
        startConnection(()->onSetupComplete());
    }


    private void onSetupComplete() {
        if (listener != null) {
            listener.onBillingClientSetupFinished();
        }
        queryPurchases();
    }

    // 订阅回调
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        LogUtils.logDebug("BillingManager", "onPurchasesUpdated 1111");
        // Receives both real callbacks from the billing client and synthetic OK results that
        // onPurchasesQueried builds from a query.
        int responseCode = billingResult.getResponseCode();
        // 0: OK
        if (responseCode == 0) {
            LogUtils.logDebug("BillingManager", "onPurchasesUpdated " + purchases.size());
            // An empty list, or a list holding only purchases in other states, means there is no
            // active purchase; only a user whose membership is 1 is then sent
            // SubscriptionEvent2(false, null).
            if (purchases.isEmpty()) {
                // 没有订单
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    EventBus.getDefault().post(new SubscriptionEvent2(false, null));
                }
                return;
            }
            if (hasNoPurchases(purchases)) {
                // 没有订单
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    EventBus.getDefault().post(new SubscriptionEvent2(false, null));
                }
                return;
            }
            // Each purchase in state 1 is handled on its own; purchases in other states are
            // skipped.
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.getPurchaseState();
                // 1: purchased
                if (purchaseState == 1) {
                    // Processing of an unacknowledged purchase continues in acknowledgePurchase
                    // once the acknowledgement call returns.
                    if(!purchase.isAcknowledged()) {
                        LogUtils.logDebug("BillingManager", " not isAcknowledged");
                        com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                                com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, result->acknowledgePurchase(purchase, result));
                    } else {
                        // The listener hears every verified purchase. The success event and the
                        // SubscriptionPrefs update happen only once launchPurchaseFlow has set
                        // purchaseFlowStarted.
                        if (verifyPurchaseSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                            if (listener != null) {
                                listener.onPurchasesUpdated(purchase);
                            }
                            if(purchaseFlowStarted) {
                                EventBus.getDefault().post(new SubscriptionEvent2(true, purchase));
                                SubscriptionPrefs.onPurchase(purchase);
                            }
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            LogUtils.logDebug("BillingManager", "onPurchasesUpdated USER_CANCELED");
            // Handle an error caused by a user cancelling the purchase flow.
            EventBus.getDefault().post(new SubscriptionEvent());
        } else {
            LogUtils.logDebug("BillingManager", "onPurchasesUpdated error");
            EventBus.getDefault().post(new SubscriptionEvent());
            // Handle any other error codes.
        }
    }

    /**
     * Unlike the already-acknowledged branch, posting success here also requires membership not to
     * be 1, so a user already marked as a member gets no success event.
     */
    private void acknowledgePurchase(Purchase purchase, BillingResult acknowledgePurchaseResponseResult) {
        if (verifyPurchaseSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            if (listener != null) {
                listener.onPurchasesUpdated(purchase);
            }
            LogUtils.logDebug("BillingManager", "  acknowledgePurchase success ");
            if (UserManager.getInstance().getUserInfo().getMembership() != 1 && purchaseFlowStarted) {
                LogUtils.logDebug("BillingManager", " verifyValidSignature ok11 ");
                EventBus.getDefault().post(new SubscriptionEvent2(true, purchase));

                SubscriptionPrefs.onPurchase(purchase);

            }

        }
    }

    /**
     * Returns true when no purchase is in state 1; an empty list also gives true.
     */
    private boolean hasNoPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                return false;
            }
        }
        return true;
    }

    public void queryPurchases() {
        LogUtils.logDebug("BillingManager", "queryPurchases start");
        executeWhenConnected(()->processPurchaseQuery());
    }

    /**
     * Runs synchronously on the connection callback's thread when reached through a new
     * connection.
     */
    private void processPurchaseQuery() {
        Purchase.PurchasesResult inAppResult = billingClient.queryPurchases("subs");

        if (isSubscriptionSupported()) {
            Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases("subs");
            if (subscriptionResult.getResponseCode() == 0) {
                try {
                    // Appends the second query's purchases into the first result's own list. If
                    // the append throws, the error is printed and the first result is still passed
                    // on unchanged.
                    inAppResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        onPurchasesQueried(inAppResult);
    }

    /**
     * Set by launchPurchaseFlow and never cleared in this class, so once set it stays true for the
     * singleton's lifetime.
     */
    private boolean purchaseFlowStarted = false;

    public void launchPurchaseFlow(Activity activity, SkuDetails sku, String accountId) {
        // Set before connecting, so the result callback already sees the flag even when the flow
        // starts only after a new connection.
        purchaseFlowStarted = true;
        LogUtils.logInfo("BillingManager", " initiatePurchaseFlow ");
        executeWhenConnected(()->startBillingFlow(sku, activity));
    }

    private void startBillingFlow(SkuDetails sku, Activity activity) {
        com.android.billingclient.api.BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(sku)
                .a(UserManager.getInstance().getUserInfo().getUserId()+"")
                .build();
        // The flow's outcome is delivered later to onPurchasesUpdated rather than returned here.
        billingClient.launchBillingFlow(activity, flowParams);
    }

    public void querySkuDetails(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
        LogUtils.logInfo("BillingManager", "querySkuDetailsAsync");
        // requestSkuDetails takes the list first and the type second, the reverse of this method's
        // parameter order.
        executeWhenConnected(() -> requestSkuDetails(skuList,  skuType,  listener));
    }

    private void requestSkuDetails(List skuList, String skuType, SkuDetailsResponseListener listener) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // Forwards the result unchanged; the caller's listener must be non-null.
                listener.onSkuDetailsResponse(billingResult, list);
            }

        });
    }


    public boolean isSubscriptionSupported() {
        // A synchronous call on the client, so it is meaningful only after a successful
        // connection.
        return billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }

    private void onPurchasesQueried(Purchase.PurchasesResult result) {

        // Query results that are not OK are dropped without any event. OK results are replayed
        // through onPurchasesUpdated with a built OK result.
        if (billingClient == null || result.getResponseCode() != 0) {
            return;
        }
        onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), result.getPurchasesList());
    }

    public void startConnection(Runnable executeOnSuccess) {
        LogUtils.logDebug("BillingManager", "startServiceConnection");
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    LogUtils.logDebug("BillingManager", "onBillingSetupFinished");
                    connected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    if (listener != null) {
                        listener.onBillingClientSetupFinished();
                    }
                    LogUtils.logDebug("BillingManager", "onBillingSetupFinished222 " + billingResult.getResponseCode());
                }
                billingResponseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
                LogUtils.logDebug("BillingManager", "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * While disconnected, each call starts its own connection. The work runs only from that
     * connection's success callback, so it is lost if setup fails.
     */
    private void executeWhenConnected(Runnable executeOnSuccess) {
        if (connected) {
            executeOnSuccess.run();
        } else {
            startConnection(executeOnSuccess);
        }
    }

    private boolean verifyPurchaseSignature(String signedData, String signature) {
        // Throws instead of returning false when the key still holds the marker text, so
        // verification never silently passes or fails on an unset key.
        if(publicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: "
                    + "PUBLIC_KEY");
        }
        try {
            return RsaVerifier.verifyPurchase(publicKey, signedData, signature);
        } catch (IOException e) {
            // A malformed key counts as a failed verification, while runtime exceptions from
            // RsaVerifier propagate to the caller.
            return false;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Callbacks for screens: setup completion, successful or not, and each purchase that passes
     * signature verification.
     */
    public interface PurchaseListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(Purchase purchase);
    }
}
