/*
 * Logs each MAX rewarded-ad event and sends ad_show and ad_click to FirebaseTracker. It tracks
 * per-showing completed, clicked and clickReported flags: video start clears them, and completion
 * and clicks set them. The notify helpers forward to an app AdEventListener, and they reach
 * onHidden only after the video played to the end. Subclasses call super first, then use the flags
 * and helpers.
 */
package com.ixnoria.live.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ixnoria.live.ads.AdManagerProvider.AdEventListener;
import com.ixnoria.live.firebase.FirebaseTracker;

public class BaseRewardedAdListener implements MaxRewardedAdListener {
    /**
     * Set only by onRewardedVideoCompleted, and it gates onHidden in notifyHidden.
     */
    protected boolean completed;
    protected boolean clicked;
    /**
     * Only cleared here; subclasses set it after forwarding a click so it is reported once per
     * showing.
     */
    protected boolean clickReported;

    /**
     * The boolean is passed straight through as onLoaded's success argument.
     */
    void notifyLoaded(AdEventListener callback, boolean retry) {
        if (callback != null) {
            callback.onLoaded(retry);
        }
    }

    /**
     * onBeforeHidden is always sent, but onHidden only after completion, carrying the given click
     * flag; a null callback gets nothing.
     */
    void notifyHidden(AdEventListener callback, boolean click) {
        if (callback != null) {
            callback.onBeforeHidden();
            if (completed) {
                callback.onHidden(click);
            }
        }
    }

    void notifyDisplayFailed(AdEventListener callback) {
        if (callback != null) {
            callback.onDisplayFailed();
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        AdLog.logMessage("onRewardedVideoStarted ad type = " + ad.getAdUnitId());
        // Reset at each start so flags from a previous showing do not carry over if the listener
        // is reused.
        completed = false;
        clicked = false;
        clickReported = false;
        FirebaseTracker.getInstance().logEvent("ad_show");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        AdLog.logMessage("onRewardedVideoCompleted ad type = " + ad.getAdUnitId());
        completed = true;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        AdLog.logMessage("onUserRewarded ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdLog.logMessage("onAdLoaded ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdLog.logMessage("onAdDisplayed ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdLog.logMessage("onAdHidden ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdLog.logMessage("onAdClicked ad type = " + ad.getAdUnitId());
        clicked = true;
        FirebaseTracker.getInstance().logEvent("ad_click");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.logMessage("onAdLoadFailed  ad type = " + adUnitId + " code = " + error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdLog.logMessage("onAdDisplayFailed ad type = " + ad.getAdUnitId() );
    }
}
