/*
 * Tab bar that emphasizes the selected title: updateSelected gives the chosen tab bold 18sp text
 * and every other tab regular 14sp text. It runs on every onPageSelected and again after
 * setViewPager, so the first tab is styled as selected as soon as a pager is bound.
 */
package com.ixnoria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.widget.flyco.FlycoTabLayout;

public class LiveTabLayout extends FlycoTabLayout {
    public LiveTabLayout(Context context) {
        this(context, null);
        // Only the single-argument constructor styles tab 0 here; while there are no tabs yet, the
        // loop does nothing.
        updateSelected(0);
    }

    public LiveTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelected(position);
    }

    @Override
    protected void updateSelected(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTitleView(i);
            if (i == position) {
                tab.setTypeface(ResourceUtils.getFont(R.font.roboto_bold));
                tab.setTextSize(18);
            } else {
                tab.setTextSize(14);
                tab.setTypeface(ResourceUtils.getFont(R.font.roboto_regular));
            }
        }
    }

    @Override
    public void setViewPager(ViewPager vp) {
        super.setViewPager(vp);
        updateSelected(0);
    }
}
