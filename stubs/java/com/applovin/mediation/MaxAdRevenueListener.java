// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
