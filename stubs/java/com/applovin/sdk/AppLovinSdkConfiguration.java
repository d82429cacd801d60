// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): the configuration the SDK hands back on init.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
