/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers this view as the
 * pager's page-change listener and rebuilds one tab per title. A tap on another tab moves the
 * pager and reports listener.a; a tap on the current tab reports listener.b. onPageSelected and
 * setCurrentTab record the index in currentTab and restyle every tab, so a later rebuild keeps the
 * selection.
 */
package com.ixnoria.live.widget.flyco;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of text tabs bound to a ViewPager (the sliding tab layout of the home, plaza and list screens):
 * one tab per page, titled by the pager's page titles or by the given titles; a tap selects the page,
 * and the selected tab is shown bold in the dark text colour. Each title sits in its own RelativeLayout
 * so that subclasses can add icons beside it.
 */
public class FlycoTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * The index styled as selected. It is taken from the pager on binding and updated by
     * onPageSelected and setCurrentTab.
     */
    private int currentTab;
    private float tabPadding = 10f;
    private OnTabSelectListener listener;

    public FlycoTabLayout(Context context) {
        this(context, null);
    }

    public FlycoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlycoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the tab row to at least this view's width when the tabs are
        // narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            // Rebuilding the tabs reads the adapter, so a pager without one is refused here.
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        viewPager = vp;
        // Removing before adding keeps a second call with the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // The titles stay set for later rebuilds. When given, their length, not the adapter's
        // count, decides how many tabs are made.
        this.titles = titles;
        setViewPager(vp);
    }

    /** Rebuilds the tabs from the pager's pages. */
    private void notifyDataSetChanged() {
        // Old tabs are cleared first, so a rebuild never duplicates them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(titleView, lp);
            int padding = dp(tabPadding);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of the index is captured by the click lambda.
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.a(position);
                    }
                } else if (listener != null) {
                    listener.b(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The rebuilt tabs start unstyled, so the remembered selection is applied again.
        updateSelected(currentTab);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Styling is applied directly, so it also works before any pager is bound.
        updateSelected(position);
    }

    /**
     * Counts the built tabs, so it is 0 until setViewPager runs.
     */
    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        // Each tab's first child is its title, so views a subclass adds must come after it. The
        // tab index must be between 0 and getTabCount() - 1.
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public void setTabPadding(float tabPadding) {
        // The stored value is used by future rebuilds, and the loop applies it to existing tabs.
        this.tabPadding = tabPadding;
        for (int i = 0; i < getTabCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(dp(tabPadding), 0, dp(tabPadding), 0);
        }
    }

    /** Centres {@code view} across its tab above the title {@code anchor}; the tab is at least {@code size} wide. */
    protected void alignViewHorizontal(View view, TextView anchor, int size) {
        // The view must already sit in a tab with RelativeLayout params, or this cast throws
        // ClassCastException. The tab's minimum width is raised to size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(lp);
        ((View) anchor.getParent()).setMinimumWidth(size);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Styles the tabs for the selected one: bold and dark, the others grey. */
    protected void updateSelected(int position) {
        // A position outside the tabs, such as -1, leaves every title grey.
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            title.setTextColor(i == position ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            // Fake bold is set on the paint, so the typeface stays the same.
            title.getPaint().setFakeBoldText(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Recording the page here keeps currentTab right after swipes, not just taps.
        currentTab = position;
        updateSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Converts dp to pixels, truncating toward zero: 10 dp at density 2.625 gives 26.25, so 26 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
