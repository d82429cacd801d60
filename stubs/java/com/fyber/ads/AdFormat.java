// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): ad formats.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO, INTERSTITIAL, BANNER
}
