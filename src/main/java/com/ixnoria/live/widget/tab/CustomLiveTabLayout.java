/*
 * Tab bar that places a fixed drawable icon above each tab title. Once tabs exist, setIcons adds
 * one ImageView to each tab whose title sits inside a RelativeLayout, records it in imageViews,
 * and raises the title with a bottom margin. updateSelected then assigns nationICon entries by
 * index. onPageSelected forwards every page change to updateSelected, so the icons are set again
 * on each swipe.
 */
package com.ixnoria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.flyco.FlycoTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomLiveTabLayout extends FlycoTabLayout {

    /**
     * Icons are matched to entries by list index: icon i always shows entry i.
     */
    private int[] nationICon = {R.drawable.quanqiu, R.drawable.yindu, R.drawable.yinni,
            R.drawable.alabo, R.drawable.meiguo, R.drawable.tuerqi, R.drawable.malaixiya, R.drawable.batie};
    private List<ImageView> imageViews = new ArrayList<>();


    public CustomLiveTabLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setTabPadding(10f);
    }

    public CustomLiveTabLayout(Context context) {
        this(context, null);
    }

    public CustomLiveTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after the tabs are populated, since it reads their title views. It does not remove
     * icons added by an earlier call.
     */
    public void setIcons() {
        for (int i = 0; i < getTabCount(); i++) {
            TextView textView = getTitleView(i);
            ViewParent parent = getTitleView(i).getParent();
            if (parent instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) parent;
                ImageView imageView = new ImageView(getContext());
                // Each icon is a 35dp square placed 8dp below the top of its tab container.
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                        ScreenUtils.dp(35),
                        ScreenUtils.dp(35));
                iconParams.setMargins(0, ResourceUtils.dp(8), 0, 0);
                imageView.setLayoutParams(iconParams);
                rl.addView(imageView);

                alignViewHorizontal(imageView, textView, ScreenUtils.dp(35));
                imageViews.add(imageView);

                RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) textView.getLayoutParams();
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
        // The image depends only on the index, not on position, so selecting a page sets the same
        // icon on each tab again.
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            imageView.setImageResource(nationICon[i]);
        }
    }
}
