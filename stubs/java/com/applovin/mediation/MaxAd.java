// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
