package com.ixnoria.live.ui.me.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages by their distance from the centre, down to mMinAlpha. With mMinAlpha at 1 every page
 * stays fully opaque.
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {


  private static final float DEFAULT_MIN_ALPHA = 1f;
  private float mMinAlpha = DEFAULT_MIN_ALPHA;

  @Override
  public void transformPage(View view, float position) {
    if (position < -1) { // [-Infinity,-1)
      // This page is way off-screen to the left.
      view.setAlpha(mMinAlpha);
    } else if (position <= 1) { // [-1,1]
      if (position < 0) {//[-1,0)
        // Left page: position -0.5 with mMinAlpha 0.4 gives 0.4 + 0.6 * 0.5 = 0.7.
        view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 + position));
      } else {//[0,1]
        view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 - position));
      }
    } else { // (1,+Infinity]
      // This page is way off-screen to the right.
      view.setAlpha(mMinAlpha);
    }
  }
}
