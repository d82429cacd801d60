// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    /**
     * This only stores the flag and nothing reads it, whereas the real SDK turns on verbose
     * logging.
     */
    public void setVerboseLogging(boolean verbose) {
        this.verboseLogging = verbose;
    }
}
