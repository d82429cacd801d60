/*
 * Tab bar that restyles its title text whenever the current tab changes. setCurrentTab lets the
 * base layout switch tabs, then highlightTab walks every title view, giving the selected one a
 * heavier, larger font and resetting the rest.
 */
package com.ixnoria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.util.ResourceUtils;

public class CustomGiftTab extends CommonTabLayout {
    public CustomGiftTab(Context context) {
        super(context);
    }

    public CustomGiftTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGiftTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        highlightTab(currentTab);
    }

    /**
     * Sizes are in sp because setTextSize(float) uses scaled pixels. A position outside
     * 0..tabCount-1 leaves every tab in the regular style.
     */
    public void highlightTab(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTitleView(i);
            if (i == position) {
                tab.setTypeface(ResourceUtils.getFont(R.font.roboto_black));
                tab.setTextSize(16f);
            } else {
                tab.setTextSize(14f);
                tab.setTypeface(ResourceUtils.getFont(R.font.roboto_regular));
            }
        }
    }
}
