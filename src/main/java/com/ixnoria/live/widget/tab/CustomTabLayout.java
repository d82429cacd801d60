/*
 * Tab bar that shows a per-tab icon above each title and tints the selected one. setCustomBeans
 * detaches any icons from a previous call, stores the bean list and calls setIcons. setIcons adds
 * a 30dp ImageView to each tab whose title sits in a RelativeLayout and pins the title to the
 * bottom. updateSelected runs at setup and on each onPageSelected. It picks a bundled drawable by
 * channelChildType or loads iconUrl through Glide, then tints the icon at the selected index with
 * that bean's selectColor and every other icon with a fixed color.
 */
package com.ixnoria.live.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.flyco.FlycoTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends FlycoTabLayout {

    /**
     * Bean i describes tab i. The list needs at least as many entries as icons created, because
     * updateSelected indexes it by icon position.
     */
    private List<CustomBean> mCustomBeans = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();

    public CustomTabLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setTabPadding(10f);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setIcons() {
        // With an empty bean list no icons are created, and updateSelected also returns early.
        if (mCustomBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            TextView textView = getTitleView(i);
            ViewParent parent = getTitleView(i).getParent();
            if (parent instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) parent;
                ImageView imageView = new ImageView(getContext());
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                        ScreenUtils.dp(30),
                        ScreenUtils.dp(30));
                iconParams.setMargins(0, ResourceUtils.dp(8), 0, 0);
                imageView.setLayoutParams(iconParams);
                rl.addView(imageView);

                alignViewHorizontal(imageView, textView, ScreenUtils.dp(30));
                imageViews.add(imageView);

                RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // Anchors the title to the tab's bottom edge, 10dp up, leaving the top for the
                // icon.
                ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                ll.setMargins(0, 0, 0, ResourceUtils.dp(10));
                textView.setLayoutParams(ll);

            }
        }
        updateSelected(0);
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelected(position);
    }

    @Override
    public void updateSelected(int position) {
        if (mCustomBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            CustomBean bean = mCustomBeans.get(i);
            int drawable = getDrawable(bean.getChannelChildType());
            // getIdentifier returns 0 when no drawable has that name, so in that case the icon is
            // loaded from iconUrl instead.
            if (drawable > 0) {
                imageView.setImageResource(drawable);
            } else {
                Glide.with(this)
                        .load(bean.getIconUrl())
                        .into(imageView);
            }
            if (position == i) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // each bean's selectColor must be a value such as "#RRGGBB".
                imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(bean.getSelectColor())));
            } else {
                imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
            }
        }
    }

    /**
     * Example: type 3 looks up the drawable "pay_location_3", while type 0 or -1 looks up
     * "pay_location". The result is 0 when the name is missing or the lookup throws.
     */
    public static int getDrawable(int channelChildType) {
        String name;
        if (channelChildType > 0) {
            name = "pay_location_" + channelChildType;
        } else {
            name = "pay_location";
        }

        int drawableId;
        try {
            drawableId = ResourceUtils.getResources().getIdentifier(name, "drawable",
                    SocialApplication.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            drawableId = 0;
        }
        return drawableId;
    }

    public void setCustomBeans(List<CustomBean> customBeans) {
        // Detaching the old icons first keeps a repeated call from stacking a second icon on each
        // tab.
        for (ImageView iv : imageViews) {
            if (iv.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) iv.getParent()).removeView(iv);
            }
        }
        imageViews.clear();
        mCustomBeans = customBeans;
        setIcons();
    }
}
