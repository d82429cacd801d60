// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): an interstitial ad unit. A load is
// answered with no fill, so it is never ready and showAd does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxErrorCode;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    /**
     * The activity is ignored here, though the SDK uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener l = listener;
        if (l != null) MaxErrorCode.postNoFill(error -> l.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
