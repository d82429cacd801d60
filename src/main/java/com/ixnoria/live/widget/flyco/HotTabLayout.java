package com.ixnoria.live.widget.flyco;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The country tabs of the hot feed: a sliding tab layout with a tighter padding.
 */
public class HotTabLayout extends FlycoTabLayout {

    public HotTabLayout(Context context) {
        this(context, null);
    }

    public HotTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any tabs exist, so it only stores the padding for the first build.
        setTabPadding(8f);
    }
}
