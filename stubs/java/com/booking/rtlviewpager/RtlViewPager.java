// Stand-in for RtlViewPager (com.booking:rtlviewpager, not served): a ViewPager. Page order is not mirrored for
// right-to-left layouts.
package com.booking.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
