// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the pie chart view. The app places it in a
// layout and gives it no data, so it shows nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; MPAndroidChart's draws no-data text.
 */
public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
