/*
 * Builds custom tab views for a SmartTabLayout of payment channels, in three layouts. Each public
 * setup method installs a factory lambda that captures one inflater and the tab list; the tab
 * layout then calls it once per pager position, and the matching create method inflates its
 * layout, sets margins from the position, and binds title, icon and hot badge from the CustomBean
 * at that index. Icons come from a bundled drawable found by getPayIconResId, falling back to
 * loading the bean's icon URL with Glide.
 */
package com.ixnoria.live.ui.pay;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.widget.tab.CustomBean;

import java.util.List;

public class PayTabViews {

    /**
     * Same as the arrow variant with the arrow hidden and the layout's own backgrounds kept.
     */
    public static void setupPayTabs(SmartTabLayout tabLayout, List<CustomBean> tabList) {
        setupArrowTabs(tabLayout, tabList, false);
    }

    public static void setupArrowTabs(SmartTabLayout tabLayout, List<CustomBean> tabList, boolean showArrow) {
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        // The list is read only when the tab layout builds each tab, so it must hold at least as
        // many entries as the pager has pages or get(position) throws; later changes to the list
        // show up only in tabs built afterwards.
        tabLayout.setCustomTabView((container, position, adapter) -> {
            return createArrowTabView(inflater, tabList, tabLayout, showArrow, container, position, adapter);
        });
    }

    private static View createArrowTabView(LayoutInflater inflater, List<CustomBean> tabList, SmartTabLayout tabLayout, boolean showArrow, ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = inflater.inflate(R.layout.wallets_custom_tab, container, false);

        // Inflating with the container but without attaching gives the root the container's
        // LayoutParams; the cast relies on those being LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // Only the last tab gets a 10dp end margin; every other tab has its end margin set to 0.
        if (position == tabList.size() - 1) {
            params.setMarginEnd(ResourceUtils.dp2px(10.0F));
        } else {
            params.setMarginEnd(ResourceUtils.dp2px(0.0F));
        }

        ConstraintLayout tabBg = tabView.findViewById(R.id.custom_tab_bg);

        ImageView icon = tabView.findViewById(R.id.custom_tab_icon);
        TextView title = tabView.findViewById(R.id.custom_tab_text);
        ImageView hot = tabView.findViewById(R.id.custom_tab_hot);
        ImageView arrow = tabView.findViewById(R.id.custom_tab_arrow);

        CustomBean bean = tabList.get(position);
        title.setText(bean.getTitle());

        int resId = getPayIconResId(bean.getChannelChildType());
        // getPayIconResId returns 0 when no drawable matches, so Glide loads the URL only for
        // channel types without a bundled icon.
        if (resId > 0) {
            icon.setImageResource(resId);
        } else {
            Glide.with(tabLayout.getContext()).load(bean.getIconUrl()).into(icon);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout when it is hidden.
        if (bean.getOrder() == 1) {
            hot.setVisibility(View.VISIBLE);
        } else {
            hot.setVisibility(View.INVISIBLE);
        }

        if (showArrow) {
            arrow.setVisibility(View.VISIBLE);

            tabBg.setBackgroundResource(R.drawable.new_tab_selector2);
            hot.setBackgroundResource(R.drawable.new_pay_tab_hot3);

            // Anchors the badge to the start of the tab background and clears its end-to-end
            // constraint.
            ConstraintLayout.LayoutParams hotLp = (ConstraintLayout.LayoutParams) hot.getLayoutParams();
            hotLp.startToStart = R.id.custom_tab_bg;
            hotLp.endToEnd = ConstraintSet.UNSET;
        } else {
            arrow.setVisibility(View.INVISIBLE);
        }

        return tabView;
    }

    public static void setupSimpleTabs(SmartTabLayout tabLayout, List<CustomBean> tabList) {
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        tabLayout.setCustomTabView((container, position, adapter) -> {
            return createSimpleTabView(inflater, tabList, tabLayout, container, position, adapter);
        });
    }

    private static View createSimpleTabView(LayoutInflater inflater, List<CustomBean> tabList, SmartTabLayout tabLayout, ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = inflater.inflate(R.layout.wallets_custom_tab2, container, false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // Position 0 is checked first, so with a single tab it gets a 12dp start and 0dp end
        // rather than the trailing 12dp; the other tabs get a 5dp gap before them.
        if (position == 0) {
            params.setMarginStart(ResourceUtils.dp2px(12.0F));
            params.setMarginEnd(ResourceUtils.dp2px(0.0F));
        } else if (position == tabList.size() - 1) {
            params.setMarginStart(ResourceUtils.dp2px(5.0F));
            params.setMarginEnd(ResourceUtils.dp2px(12.0F));
        } else {
            params.setMarginStart(ResourceUtils.dp2px(5.0F));
            params.setMarginEnd(ResourceUtils.dp2px(0.0F));
        }

        ImageView icon = tabView.findViewById(R.id.custom_tab_icon);
        TextView title = tabView.findViewById(R.id.custom_tab_text);
        ImageView hot = tabView.findViewById(R.id.custom_tab_hot);
        ImageView arrow = tabView.findViewById(R.id.custom_tab_arrow);

        CustomBean bean = tabList.get(position);
        title.setText(bean.getTitle());

        int resId = getPayIconResId(bean.getChannelChildType());
        if (resId > 0) {
            icon.setImageResource(resId);
        } else {
            Glide.with(tabLayout.getContext()).load(bean.getIconUrl()).into(icon);
        }

        if (bean.getOrder() == 1) {
            hot.setVisibility(View.VISIBLE);
        } else {
            hot.setVisibility(View.INVISIBLE);
        }

        return tabView;
    }

    /**
     * tabStyle chooses both the outer margins and the hot badge background; all styles share the
     * wallets_custom_tab3 layout.
     */
    public static void setupSizedTabs(SmartTabLayout tabLayout, List<CustomBean> tabList, int tabStyle) {
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        tabLayout.setCustomTabView((container, position, adapter) -> {
            return createSizedTabView(inflater, tabStyle, tabList, tabLayout, container, position, adapter);
        });
    }

    private static View createSizedTabView(LayoutInflater inflater, int tabStyle, List<CustomBean> tabList, SmartTabLayout tabLayout, ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = inflater.inflate(R.layout.wallets_custom_tab3, container, false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        if (position == 0) {
            // tabStyle 3 uses 8dp outer margins on the first and last tabs and any other style
            // uses 12dp; tabs after the first are 4dp apart, e.g. style 2 with three tabs gives
            // start/end margins of 12/0, 4/0 and 4/12.
            params.setMarginStart(ResourceUtils.dp2px(tabStyle == 3 ? 8.0F : 12.0F));
            params.setMarginEnd(ResourceUtils.dp2px(0.0F));
        } else if (position == tabList.size() - 1) {
            params.setMarginStart(ResourceUtils.dp2px(4.0F));
            params.setMarginEnd(ResourceUtils.dp2px(tabStyle == 3 ? 8.0F : 12.0F));
        } else {
            params.setMarginStart(ResourceUtils.dp2px(4.0F));
            params.setMarginEnd(ResourceUtils.dp2px(0.0F));
        }

        ImageView icon = tabView.findViewById(R.id.custom_tab_icon);
        TextView title = tabView.findViewById(R.id.custom_tab_text);
        ImageView hot = tabView.findViewById(R.id.custom_tab_hot);
        ImageView arrow = tabView.findViewById(R.id.custom_tab_arrow);

        CustomBean bean = tabList.get(position);
        title.setText(bean.getTitle());

        int resId = getPayIconResId(bean.getChannelChildType());
        if (resId > 0) {
            icon.setImageResource(resId);
        } else {
            Glide.with(tabLayout.getContext()).load(bean.getIconUrl()).into(icon);
        }

        if (bean.getOrder() == 1) {
            hot.setVisibility(View.VISIBLE);
        } else {
            hot.setVisibility(View.INVISIBLE);
        }

        // Only style 1 gets new_pay_tab_hot; every other style, including 3, uses
        // new_pay_tab_hot2.
        if (tabStyle == 1) {
            hot.setBackgroundResource(R.drawable.new_pay_tab_hot);
        } else {
            hot.setBackgroundResource(R.drawable.new_pay_tab_hot2);
        }

        return tabView;
    }

    // Looks up the bundled "pay_location[_type]" drawable; returns 0 when none exists.
    public static int getPayIconResId(int type) {
        // For example type 3 looks up pay_location_3, while 0 or a negative type looks up plain
        // pay_location.
        String name = "pay_location";
        if (type > 0) {
            name += "_" + type;
        }
        int iconRes = 0;
        try {
            Resources resources = ResourceUtils.getResources();
            // getIdentifier returns 0 for a missing name, and an exception also leaves 0, so
            // callers treat any value not above 0 as no icon.
            iconRes = resources.getIdentifier(name, "drawable", SocialApplication.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconRes;
    }
}
