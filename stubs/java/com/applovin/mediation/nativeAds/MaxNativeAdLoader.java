// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): loads native ads. Every load is
// answered with no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorCode;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxNativeAdListener l = listener;
        if (l != null) MaxErrorCode.postNoFill(error -> l.onNativeAdLoadFailed(adUnitId, error));
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
