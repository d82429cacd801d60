// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): a granted reward.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
