/*
 * Declares the ad operations the app calls by placement string: SDK startup, loading, showing and
 * readiness checks for rewarded and interstitial ads, event and init listener registration, and
 * switching the host activity.
 */
package com.ixnoria.live.ads;

import android.app.Activity;

public interface AdManager {
    void initialize();
    void loadRewardedAd(String placement);
    void loadInterstitialAd(String placement);
    void showRewardedAd(String placement);
    void showInterstitialAd(String placement);
    boolean isRewardedReady(String placement);
    boolean isInterstitialReady(String placement);
    void registerCallback(String placement, AdManagerProvider.AdEventListener callback);
    void unregisterCallback(String placement, AdManagerProvider.AdEventListener callback);
    boolean isInitialized();
    /**
     * In the implementation, only listeners registered before SDK startup completes are called, so
     * callers also check isInitialized.
     */
    void registerCallback(String placement, InitListener listener);
    void unregisterInitListener(String placement);
    void setActivity(Activity activity);

    interface InitListener {
        void onInitialized();
    }
}
