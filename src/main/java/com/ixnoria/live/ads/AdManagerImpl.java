/*
 * Runs rewarded and interstitial ads on the AppLovin MAX SDK, with placement strings doubling as
 * ad unit ids. initialize starts the SDK asynchronously, and its completion sets the initialized
 * flag and calls the registered InitListeners; until then every load and show call does nothing.
 * Each load attaches an SDK listener that reports to the single AdEventListener registered for
 * that placement in rewardedCallbacks, which both ad kinds share. These listeners retry failed
 * loads after a doubling delay posted on a Handler, and they reload an ad once it is hidden.
 * Interstitial instances are cached per id and rebuilt when the activity changes.
 */
package com.ixnoria.live.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdManagerProvider.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManagerImpl implements AdManager {
    private Activity activity;
    private boolean initialized;
    private Handler handler;
    /**
     * One init listener per placement key, called once when the SDK finishes starting.
     */
    private Map<String, InitListener> initListeners;
    private Map<String, AdEventListener> rewardedCallbacks;
    /**
     * Keeps one interstitial per unit id, so its listener is attached only once and later loads
     * reuse it.
     */
    private Map<String, MaxInterstitialAd> interstitialAds;
    /**
     * Caps both retry counters: with 3, failed loads are retried after 2, 4 and 8 seconds, and
     * then the counter resets.
     */
    private int maxRetries = 3;
    /**
     * Attempt counts are keyed by placement, and an absent entry counts as zero.
     */
    private Map<String, Integer> rewardedRetryCounts;
    private Map<String, Integer> interstitialRetryCounts;

    AdManagerImpl(Activity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the looper of the constructing thread, so delayed
        // retries run on that thread, which must have a looper.
        this.handler = new Handler();
        this.initListeners = new HashMap<>();
        this.rewardedCallbacks = new HashMap<>();
        this.interstitialAds = new HashMap<>();
        this.rewardedRetryCounts = new HashMap<>();
        this.interstitialRetryCounts = new HashMap<>();
    }

    @Override
    public void initialize() {
        AppLovinSdk.getInstance( activity ).getSettings().setVerboseLogging( true );
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        // initializeSdk returns at once, and onSdkInitialized runs later through the lambda.
        AppLovinSdk.initializeSdk( activity, configuration ->
                onSdkInitialized( configuration ) );
    }

    private void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdLog.logMessage("Max SDK initialized");
        initialized = true;
        // The iteration follows HashMap order, which is unspecified, and listeners added after
        // this point are never called.
        for (InitListener listener : initListeners.values()) {
            listener.onInitialized();
        }
    }

    @Override
    public void loadRewardedAd(String placement) {
        // Before initialization the call is dropped, with no retry and no callback.
        if (isInitialized()) {
            String id = rewardedUnitId(placement);
            // While no ad is ready, the placement's callback is first told onLoaded(false) before
            // a load starts.
            if (!isRewardedReady(id)) {
                AdEventListener callback = rewardedCallbacks.get(id);
                if (callback != null) {
                    callback.onLoaded(false);
                }
            }
            // The SDK keeps one rewarded instance per unit id, so every call replaces its listener
            // with a fresh one whose completed and clicked flags start false.
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(id, activity);
            rewardedAd.setListener(new BaseRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    super.onAdLoaded(ad);
                    // The SDK reports its unit id, which equals the placement because the id
                    // mapping is the identity.
                    notifyLoaded(rewardedCallbacks.get(ad.getAdUnitId()), true);
                    rewardedRetryCounts.put(placement, 0);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    super.onAdLoadFailed(adUnitId, error);
                    Integer currAttempt = rewardedRetryCounts.get(placement);
                    if (currAttempt == null) {
                        currAttempt = 0;
                    }
                    // Retry with exponential backoff, then reset the counter
                    if (currAttempt < maxRetries) {
                        // The counter is incremented before the delay is computed: attempt 0
                        // becomes 1, giving 2^1 × 1000 = 2000 ms; the next failures give 4000 ms
                        // and 8000 ms; at 3 the else branch resets the counter instead.
                        long timeOffset = (long) (Math.pow(2, Math.min(maxRetries, ++currAttempt)) * 1000);
                        // The retry calls loadRewardedAd again, which installs a new listener on
                        // the shared instance.
                        handler.postDelayed(() -> retry(placement), timeOffset);
                        rewardedRetryCounts.put(placement, currAttempt);
                    } else {
                        rewardedRetryCounts.put(placement, 0);
                    }
                }

                private void retry(String placement) {
                    loadRewardedAd(placement);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    super.onAdHidden(ad);
                    // Reloading installs a new listener, but notifyHidden below still reads this
                    // listener's completed flag, so the result of the showing that just ended is
                    // kept.
                    loadRewardedAd(ad.getAdUnitId());
                    // clicked is the inherited flag that onAdClicked set during this showing.
                    notifyHidden(rewardedCallbacks.get(ad.getAdUnitId()), clicked);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    super.onAdClicked(ad);
                    AdEventListener callback = rewardedCallbacks.get(ad.getAdUnitId());
                    // clickReported is cleared when the video starts, which limits onClicked to
                    // one call per showing.
                    if (callback != null && !clickReported) {
                        callback.onClicked();
                        clickReported = true;
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    super.onAdDisplayFailed(ad, error);
                    notifyDisplayFailed(rewardedCallbacks.get(ad.getAdUnitId()));
                }
            });
            // If an ad is already loaded, only the listener is swapped and no new load is
            // requested.
            if (!rewardedAd.isReady()) {
                rewardedAd.loadAd();
            }
        }
    }

    @Override
    public void loadInterstitialAd(String placement) {
        if (isInitialized()) {
            String id = interstitialUnitId(placement);
            if (!isInterstitialReady(id)) {
                // Interstitial callbacks are looked up in the same rewardedCallbacks map, so one
                // registration per placement serves both kinds.
                AdEventListener callback = rewardedCallbacks.get(id);
                if (callback != null) {
                    callback.onLoaded(false);
                }
            }
            MaxInterstitialAd interstitialAd = interstitialAds.get(id);
            if (interstitialAd == null) {
                interstitialAd = new MaxInterstitialAd(id, activity);
                interstitialAd.setListener(new LoggingAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd loadedAd) {
                        super.onAdLoaded(loadedAd);
                        AdEventListener callback = rewardedCallbacks.get(loadedAd.getAdUnitId());
                        if (callback != null) {
                            callback.onLoaded(true);
                        }
                        // A successful load resets this placement's attempt counter, so later
                        // failures start again at a 2-second delay.
                        interstitialRetryCounts.put(placement, 0);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        super.onAdLoadFailed(adUnitId, error);
                        Integer currAttempt = interstitialRetryCounts.get(placement);
                        if (currAttempt == null) {
                            currAttempt = 0;
                        }
                        // Retry with exponential backoff, then reset the counter
                        if (currAttempt < maxRetries) {
                            // Same backoff as the rewarded path: 2000, 4000, then 8000 ms, then
                            // the counter resets.
                            long timeOffset = (long) (Math.pow(2, Math.min(maxRetries, ++currAttempt)) * 1000);
                            handler.postDelayed(() -> retryLoad(placement), timeOffset);
                            interstitialRetryCounts.put(placement, currAttempt);
                        } else {
                            interstitialRetryCounts.put(placement, 0);
                        }
                    }

                    private void retryLoad(String placement) {
                        loadInterstitialAd(placement);
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        super.onAdHidden(ad);
                        // Reloads right after closing so the next show can succeed, then reports
                        // onHidden(false); interstitials never report a click here.
                        loadInterstitialAd(ad.getAdUnitId());
                        AdEventListener callback = rewardedCallbacks.get(ad.getAdUnitId());
                        if (callback != null) {
                            callback.onHidden(false);
                        }
                    }
                });
                // The instance is cached only after its listener is attached, so a later call
                // never finds one without a listener.
                interstitialAds.put(id, interstitialAd);
            }
            if (!interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void showRewardedAd(String placement) {
        if (isInitialized()) {
            String id = rewardedUnitId(placement);
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(id, activity);
            if (rewardedAd.isReady()) {
                rewardedAd.showAd();
            } else {
                // Reached only when the ad is not ready, so this starts a load and shows a wait
                // message through the application context; the caller must call show again later.
                if (!this.isRewardedReady(placement)) {
                    loadRewardedAd(placement);
                    Toast.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.loading_wait), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void showInterstitialAd(String placement) {
        if (isInitialized()) {
            String id = interstitialUnitId(placement);
            MaxInterstitialAd interstitialAd = interstitialAds.get(id);
            // A placement that was never loaded has no cached instance, so this call only starts a
            // load.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                if (!this.isInterstitialReady(placement)) {
                    loadInterstitialAd(placement);
                }
            }
        }
    }

    @Override
    public boolean isRewardedReady(String placement) {
        String id = rewardedUnitId(placement);
        // getInstance gives the SDK instance for the id, so this needs no prior load and is false
        // until one finishes.
        return MaxRewardedAd.getInstance(id, activity).isReady();
    }

    @Override
    public boolean isInterstitialReady(String placement) {
        String id = interstitialUnitId(placement);
        MaxInterstitialAd interstitialAd = interstitialAds.get(id);
        // False when no interstitial was ever loaded for this id.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void registerCallback(String placement, AdEventListener callback) {
        // One callback per placement, and registering again replaces the previous one.
        rewardedCallbacks.put(placement, callback);
    }

    @Override
    public void unregisterCallback(String placement, AdEventListener callback) {
        // Removal uses reference equality, so an unregister from an older screen does not drop a
        // newer screen's callback.
        if (rewardedCallbacks.get(placement) == callback) {
            rewardedCallbacks.remove(placement);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void registerCallback(String placement, InitListener listener) {
        // A second listener under the same placement replaces the first.
        initListeners.put(placement, listener);
    }

    @Override
    public void unregisterInitListener(String placement) {
        initListeners.remove(placement);
    }

    @Override
    public void setActivity(Activity activity) {
        // Cached interstitials are rebuilt on the new activity so none keeps the previous one.
        if (activity == this.activity) {
            return;
        }
        // The ids are copied before clear so each cached interstitial can be recreated on the new
        // activity.
        List<String> ids = new ArrayList<>(interstitialAds.keySet());
        for (MaxInterstitialAd interstitialAd : interstitialAds.values()) {
            interstitialAd.destroy();
        }
        interstitialAds.clear();
        this.activity = activity;
        for (String id : ids) {
            // Each call creates, caches and loads a fresh instance, but it does nothing before
            // initialization, which leaves the cache empty.
            loadInterstitialAd(id);
        }
    }

    // The placement is used directly as the ad unit id
    private String rewardedUnitId(String placement) {
        // Callbacks are registered under the placement but looked up by the SDK's unit id, so
        // those lookups depend on this identity mapping.
        return placement;
    }

    private String interstitialUnitId(String placement) {
        return placement;
    }
}
