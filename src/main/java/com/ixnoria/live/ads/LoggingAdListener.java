/*
 * Writes every MAX interstitial event to AdLog and reports displays and clicks to FirebaseTracker
 * as ad_show and ad_click. It keeps no state. AdManagerImpl subclasses it and calls super before
 * its own handling.
 */
package com.ixnoria.live.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.ixnoria.live.firebase.FirebaseTracker;

public class LoggingAdListener implements MaxAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
        AdLog.logMessage("onAdLoaded ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdLog.logMessage("onAdDisplayed ad type = " + ad.getAdUnitId());
        // Unlike the rewarded base, which logs ad_show when the video starts, this logs it when
        // the ad is displayed.
        FirebaseTracker.getInstance().logEvent("ad_show");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdLog.logMessage("onAdHidden ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdLog.logMessage("onAdClicked ad type = " + ad.getAdUnitId());
        FirebaseTracker.getInstance().logEvent("ad_click");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.logMessage("onAdLoadFailed ad type = " + adUnitId + " code = " + error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdLog.logMessage("onInterstitialFailed ad type = " + ad.getAdUnitId() + " code = " + error);
    }
}
