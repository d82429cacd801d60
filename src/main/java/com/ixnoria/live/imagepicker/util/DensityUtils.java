package com.ixnoria.live.imagepicker.util;

import android.content.Context;

/**
 * Example: 16 dp at density 2.75 gives Math.round(44.0) = 44 px.
 */
public class DensityUtils {
    /** dp to whole pixels on this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
