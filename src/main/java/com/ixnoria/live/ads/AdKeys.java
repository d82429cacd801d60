/*
 * Holds ad unit id strings as public static fields. The lettered keys hold the raw ids, and
 * several of them share one value. The named placement fields below copy those keys.
 */
package com.ixnoria.live.ads;

public class AdKeys {
    /**
     * Keys A, B and C hold the same value, so the placements built from them load the same ad
     * unit.
     */
    public static String adKeyA = "AD_UNIT_ID_1";
    public static String adKeyB = "AD_UNIT_ID_1";
    public static String adKeyC = "AD_UNIT_ID_1";
    public static String adKeyD = "AD_UNIT_ID_2";
    public static String adKeyE = "AD_UNIT_ID_2";
    public static String adKeyF = "AD_UNIT_ID_2";
    public static String adKeyG = "AD_UNIT_ID_3";
    public static String adKeyH = "AD_UNIT_ID_4";
    public static String adKeyI = "AD_UNIT_ID_4";
    public static String adKeyJ = "AD_UNIT_ID_5";
    public static String adKeyK = "AD_UNIT_ID_5";
    public static String adKeyL = "AD_UNIT_ID_4";

    // The placements the screens use: rewarded video, interstitial and native units.
    public static String adKeyRewardVideo = adKeyA;
    /**
     * Each placement field is copied from its key once, during class initialization, so
     * reassigning adKeyB later does not change rewardVideoKey.
     */
    public static String rewardVideoKey = adKeyB;
    public static String luckyPanelAd = adKeyC;
    public static String adKeyInterstitial = adKeyD;
    public static String INTERSTITIAL = adKeyE;
    public static String AD_KEY_VIP_INTERSTITIAL = adKeyF;
    public static String hotNativeKey = adKeyG;
    public static String convNativeKey = adKeyH;
    public static String NATIVE_DETAIL = adKeyI;
}
