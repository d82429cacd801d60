/*
 * Keeps one process-wide wrapper around the Play billing client that connects on demand, queries
 * and buys products, consumes purchases and checks their signatures. setListener opens the
 * connection; on success the listener is told setup finished and owned purchases are queried
 * again. Each public request goes through executeWhenConnected, which runs it at once when the
 * connected flag is set or else starts a connection and runs it only after setup succeeds.
 * Purchases from the client and from queries both reach onPurchasesUpdated, which skips, consumes
 * or verifies each one before telling the listener. Cancelled or failed updates post a
 * SubscriptionEvent on EventBus instead.
 */
package com.ixnoria.live.ui.pay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.subscription.AesCipher;
import com.ixnoria.live.ui.subscription.RsaVerifier;
import com.ixnoria.live.ui.subscription.SubscriptionEvent;
import com.ixnoria.live.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static BillingManager instance;

    /**
     * Receives setup, consume and purchase callbacks; stays null until setListener is called.
     */
    private BillingListener listener = null;

    public static String publicKeyPrefix = "";
    /**
     * Computed once when the class loads; verifyPurchase checks every purchase signature against
     * this value.
     */
    public static String publicKey = AesCipher.decrypt("") + AesCipher.decrypt(publicKeyPrefix);

    private BillingClient billingClient;

    public List<SkuDetails> purchases = new ArrayList<>();

    /**
     * Tokens already sent for consumption, created on first use; entries are never removed, so
     * each token is consumed at most once per process.
     */
    private Set<String> pendingConsumes;

    /**
     * Set true by a successful setup and false on disconnect; executeWhenConnected decides from it
     * whether to reconnect first.
     */
    private boolean connected;

    /**
     * Overwritten with the result code of each setup attempt, whether it succeeded or not.
     */
    private int billingResponseCode = 6;

    /**
     * Registers this object as the client's purchases-updated listener, so purchase flow results
     * come back to onPurchasesUpdated.
     */
    private BillingManager(Context context) {
        this.billingClient = BillingClient.newBuilder(context).a().setListener(this).b();
    }

    /**
     * Double-checked locking creates the instance once. The application context is kept so no
     * Activity is retained, and later calls ignore their argument.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Every call starts a new connection, even when one is already open, and then runs
     * onSetupFinished after a successful setup.
     */
    public void setListener(BillingListener listener) {
        this.listener = listener;
        startServiceConnection(this::onSetupFinished);
    }

    /**
     * Querying after setup delivers purchases already owned through the same path as new ones.
     */
    private void onSetupFinished() {
        if (listener != null) {
            listener.onBillingClientSetupFinished();
        }
        queryPurchases();
    }

    /**
     * Called both by the client after a purchase flow and by onQueryPurchasesFinished with a
     * made-up result code of 0.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        LogUtils.d("BillingManager1", "onPurchasesUpdated 1111");
        if (billingResult.a() == 0) {
            LogUtils.d("BillingManager1", "onPurchasesUpdated " + list.size());
            for (Purchase purchase : list) {
                // Entries whose d() is not 1 are logged and skipped.
                if (purchase.d() != 1) {
                    LogUtils.d("BillingManager1", " purchase not in purchased state " + purchase.d());
                    continue;
                } else {
                    // When e() is false the purchase is consumed with token c(), and the listener
                    // hears of it only from onAcknowledgeFinished; continue keeps this pass from
                    // reporting it twice.
                    if (!purchase.e()) {
                        LogUtils.d("BillingManager1", " not isAcknowledged");
                        ConsumeParams acknowledgePurchaseParams = ConsumeParams.b().a(purchase.c()).a();
                        billingClient.consumeAsync(acknowledgePurchaseParams, (BillingResult result, String s) -> onAcknowledgeFinished(purchase, result, s));
                        continue;
                    }
                    // Already-handled purchases reach the listener only if the signature over f()
                    // passes; a failed check drops the purchase without notice.
                    if (verifyPurchase(purchase.f(), purchase.g())) {
                        if (listener != null) {
                            LogUtils.d("BillingManager1", "  purchase Consume ALREADY--");
                            listener.onPurchasesUpdated(purchase);
                        }
                    }
                }
            }
        } else if (billingResult.a() == 1) {
            // A code of 1 and any other non-zero code both post the same SubscriptionEvent.
            LogUtils.d("BillingManager1", "onPurchasesUpdated USER_CANCELED");
            EventBus.getDefault().post(new SubscriptionEvent());
            return;
        } else {
            LogUtils.d("BillingManager1", "onPurchasesUpdated error");
            EventBus.getDefault().post(new SubscriptionEvent());
        }
    }

    /**
     * Runs only with a listener set and a 0 result. Unlike the path for already-handled purchases,
     * a verified purchase here also posts a successful PurchaseEvent.
     */
    private void onAcknowledgeFinished(Purchase purchase, BillingResult billingResult, String purchaseToken) {

        if (listener != null && billingResult.a() == 0) {
            if (verifyPurchase(purchase.f(), purchase.g())) {
                if (listener != null) {
                    listener.onPurchasesUpdated(purchase);
                }
                LogUtils.d("BillingManager1", "  acknowledgePurchase success ");
                LogUtils.d("BillingManager1", " verifyValidSignature ok11 ");
                //上报购买成功消息
                EventBus.getDefault().post(new PurchaseEvent(true, purchase));
            }
        }
    }

    public interface BillingListener {

        void onBillingClientSetupFinished();

        /**
         * The result argument is the code returned by a() on the consume result.
         */
        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(Purchase purchase);
    }

    public void queryPurchases() {
        LogUtils.d("BillingManager1", "queryPurchases start");
        executeWhenConnected(this::handleQueryPurchases);
    }

    /**
     * Merges a second query's list into the first when that query's b() is 0. Any exception from
     * the merge is printed, and the first result goes on unmerged.
     */
    private void handleQueryPurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.b("inapp");
        if (isSubscriptionSupported()) {
            Purchase.PurchasesResult subscriptionResult = billingClient.b(
                    "inapp");
            try {
                if (subscriptionResult.b() == 0) {
                    purchasesResult.c().addAll(subscriptionResult.c());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onQueryPurchasesFinished(purchasesResult);
    }

    /**
     * The outcome of the flow arrives later in onPurchasesUpdated, not through a return value.
     */
    public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails, String oldSkuId) {
        LogUtils.i("BillingManager1", " initiatePurchaseFlow ");
        executeWhenConnected(() -> launchBillingFlow(skuDetails, activity));
    }

    /**
     * The signed-in user's id, converted to a string, is passed to the flow builder.
     */
    private void launchBillingFlow(SkuDetails skuDetails, Activity activity) {
        BillingFlowParams flowParams = BillingFlowParams.i().setSkuDetails(skuDetails)
                .a("" + UserManager.getInstance().getUserInfo().getUserId())
                .a();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Runs once connected; the caller's listener receives the client's response unchanged.
     */
    public void querySkuDetailsAsync(String skuType, List<String> skuIds, SkuDetailsResponseListener listener) {
        LogUtils.i("BillingManager1", "querySkuDetailsAsync");
        executeWhenConnected(() -> querySkuDetails(skuIds, skuType, listener));
    }

    private void querySkuDetails(final List skuIds, final String skuType,
            final SkuDetailsResponseListener listener) {
        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.setSkusList(skuIds).setType(skuType);
        billingClient.querySkuDetailsAsync(params.a(), (billingResult, skuDetailsList)
                -> notifySkuDetails(listener, billingResult, skuDetailsList));
    }

    private static void notifySkuDetails(SkuDetailsResponseListener listener, BillingResult billingResult,
            List list) {
        listener.onSkuDetailsResponse(billingResult, list);
    }

    /**
     * The token is recorded before connecting, so repeated calls while a connection is still
     * opening do not queue it twice. Example: calling twice with "t1" issues one consumeAsync.
     */
    public void consumePurchase(String purchaseToken) {
        if (pendingConsumes == null) {
            pendingConsumes = new HashSet<>();
        } else if (pendingConsumes.contains(purchaseToken)) {
            return;
        }
        pendingConsumes.add(purchaseToken);
        ConsumeResponseListener consumeListener = this::onConsumeResponse;
        executeWhenConnected(() -> consumeAsync(purchaseToken, consumeListener));
    }

    /**
     * Forwards the token and the a() code to the listener.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        listener.onConsumeFinished(purchaseToken, billingResult.a());
    }

    private void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        ConsumeParams consumeParams =
                ConsumeParams.b().a(purchaseToken).a();
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Returns true only when the result of the client's a("") check has an a() code of 0.
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.a("");
        return billingResult.a() == 0;
    }

    /**
     * A query result whose b() is not 0 is ignored. Otherwise its list goes through
     * onPurchasesUpdated under a result code of 0, so queried purchases get the same filtering and
     * verification.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult list) {
        if (billingClient == null || list.b() != 0) {
            return;
        }
        onPurchasesUpdated(BillingResult.c()
                .setResponseCode(0).a(), list.c());
    }

    /**
     * The runnable runs only when setup succeeds. On failure the manager's listener is still told
     * setup finished, and the pending work is dropped.
     */
    public void startServiceConnection(final Runnable listener) {
        LogUtils.d("BillingManager1", "startServiceConnection");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                if (billingResult.a() == 0) {
                    LogUtils.d("BillingManager1", "onBillingSetupFinished");
                    connected = true;
                    if (listener != null) {
                        listener.run();
                    }
                } else {
                    if (BillingManager.this.listener != null) {
                        BillingManager.this.listener.onBillingClientSetupFinished();
                    }
                    LogUtils.d("BillingManager1", "onBillingSetupFinished222 " + billingResult.a());
                }
                BillingManager.this.billingResponseCode = billingResult.a();
            }

            // Clearing the flag makes the next request reconnect before it runs.
            @Override
            public void a() {
                connected = false;
                LogUtils.d("BillingManager1", "onBillingServiceDisconnected");
            }
        });
    }

    private void executeWhenConnected(Runnable executeWhenConnect) {
        if (connected) {
            executeWhenConnect.run();
        } else {
            startServiceConnection(executeWhenConnect);
        }
    }

    /**
     * Throws if the key still holds the placeholder text; an IOException from the verifier counts
     * as an invalid signature.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (BillingManager.publicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: " + "PUBLIC_KEY");
        }

        try {
            return RsaVerifier.verifyPurchase(BillingManager.publicKey, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
