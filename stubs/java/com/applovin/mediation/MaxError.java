// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): a load or display error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
