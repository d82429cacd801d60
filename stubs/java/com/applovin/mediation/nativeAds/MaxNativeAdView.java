// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): the view a native ad is shown in
// (empty until an ad fills it, which never happens here).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
    }
}
