// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): a rewarded ad unit. A load is answered
// with no fill, so it is never ready and showAd does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxRewardedAdListener l = listener;
        if (l != null) MaxErrorCode.postNoFill(error -> l.onAdLoadFailed(adUnitId, error));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
