/*
 * Scales and fades pages by their distance from a point offset 0.33 into the pager: scale shrinks
 * to no less than 64% and alpha fades to no less than 40%, while pages more than one width away
 * are hidden.
 */
package com.ixnoria.live.ui.subscription.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SubscriptionBannerPageTransformer implements ViewPager.PageTransformer {
    private final static float MIN_SCALE = 0.64f;
    private final static float MIN_ALPHA = 0.4f;

    @Override
    public void transformPage(View page, float position) {
        float pagePosition = position - (float) 0.33;
        if (pagePosition >= -1F && pagePosition <= 1F) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(pagePosition));
            // Alpha falls three times as fast as scale: at pagePosition ±0.33, scale is 0.67 but
            // alpha already sits at the 0.4 floor.
            float alphaFactor = Math.max(MIN_ALPHA, 1 - Math.abs(pagePosition * 3));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alphaFactor);
        } else {
            page.setAlpha(0);
        }
    }
}
