// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served): CommonTabLayout. A row of equal-width tabs (icon and
// title) built from the tab data; a tap selects the tab, restyles the row and calls the listener (a tap on the
// selected tab is a reselect). Only the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.a_2;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike FlycoTabLayout, the AttributeSet is never read here, so tl_ styling set in XML has no
 * effect. Titles always use white when selected and translucent white otherwise, which are the
 * library's defaults. No indicator, underline or divider is drawn. The selected title is always
 * bold, while the library leaves titles unbolded unless asked.
 */
public class CommonTabLayout extends LinearLayout {
    private final List<a_2> tabEntities = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<? extends a_2> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        titles.clear();
        icons.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            a_2 entity = tabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.a(position);
                } else if (listener != null) {
                    listener.b(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titles.add(title);
            icons.add(icon);
        }
        if (currentTab >= tabEntities.size()) currentTab = 0;
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == position;
            TextView title = titles.get(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            a_2 entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iv = icons.get(i);
            if (icon != 0) {
                iv.setImageResource(icon);
                iv.setVisibility(VISIBLE);
            } else {
                iv.setVisibility(GONE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public TextView getTitleView(int tab) {
        return titles.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
