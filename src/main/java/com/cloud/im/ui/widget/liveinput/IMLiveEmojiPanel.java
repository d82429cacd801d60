/*
 * Shows a fixed 250 dp high panel that pages a built-in emoji set through an RtlViewPager, with
 * one dot per page. setEmojiLayout must be called with a FragmentManager before anything appears.
 * It generates the names, slices them into pages of 15, builds a fragment and a dot for each page,
 * then installs the pager adapter and a listener that moves the dot highlight. Taps on any page go
 * to the EmojiSendCallback, which is read at tap time, so it can be set before or after layout.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.cloud.im.ui.R;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IMLiveEmojiPanel extends FrameLayout {

    private ViewGroup layout;
    private LinearLayout dotsLayout;
    private RtlViewPager viewPager;

    private List<IMLiveEmojiFragment> fragments;
    /**
     * Set by setEmojiLayout to the number of 15-emoji pages.
     */
    private int pageCount;
    private LiveInputCallbacks.EmojiSendCallback sendListener;

    public IMLiveEmojiPanel(@NonNull Context context) {
        super(context);

        initView();
    }

    public IMLiveEmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public IMLiveEmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.im_live_input_emoji_panel, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            (int) DeviceInfo.dpToPx(250.0F));
        // The inflated layout is added at full width and 250 dp high, whatever size the panel is
        // given.
        addView(view, params);

        bindViews(view);
    }

    private void bindViews(View view) {
        layout = view.findViewById(R.id.emoji_layout);
        viewPager = view.findViewById(R.id.emoji_viewpager);
        dotsLayout = view.findViewById(R.id.emoji_dots);

        fragments = new ArrayList<>();
    }

    public void setEmojiLayout(FragmentManager manager) {
        List<String> emojiBeans = new ArrayList<>();
        // Produces the 16 names live_emoji_0 through live_emoji_15.
        for (int i = 0; i < 16; i++) {
            String emoji = String.format(Locale.ENGLISH, "live_emoji_%d", i);
            emojiBeans.add(emoji);
        }

        if (ValueChecks.isNotEmptyCollection(emojiBeans)) {
            // Rounds the page count up: 16 % 15 is 1, so 16 / 15 + 1 gives 2 pages.
            pageCount = emojiBeans.size() % 15 == 0 ? emojiBeans.size() / 15 :
                emojiBeans.size() / 15 + 1;
            // Clearing first lets the method run again without duplicating pages or dots.
            fragments.clear();
            dotsLayout.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                IMLiveEmojiFragment fragment = IMLiveEmojiFragment.newInstance(i, new ItemClickListener() {
                    @Override
                    public void onItemClick(int page, View view, String action, String emoji, int position) {
                        if (sendListener != null) {
                            // The first argument is always 0, and position is the index within the
                            // emoji's own page; live_emoji_15 arrives with position 0.
                            sendListener.onSendEmoji(0, emoji, position);
                        }
                    }
                });
                // For page 1, startPos is 15 and endPos 30 is clipped to 16, so the page holds one
                // emoji.
                int startPos = i * 15;
                int endPos = (i + 1) * 15;
                endPos = endPos > emojiBeans.size() ? emojiBeans.size() : endPos;
                fragment.refresh(emojiBeans.subList(startPos, endPos));
                fragments.add(fragment);

                ImageView dot = new ImageView(getContext());
                dot.setImageResource(R.drawable.im_live_input_emoji_dot_selector);
                // The first dot starts selected to match the pager's first page.
                if (i == 0) {
                    dot.setSelected(true);
                }
                // Each dot is 4 dp wide and 8 dp tall with a 2 dp left gap.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DeviceInfo.dpToPx(4.0F),
                    (int) DeviceInfo.dpToPx(8.0F));
                params.setMargins((int) DeviceInfo.dpToPx(2.0F), 0, 0, 0);
                dotsLayout.addView(dot, params);
            }
            // Pages the manager restored with a recreated screen have lost their emoji and callback;
            // removing them lets the adapter hand out the pages built here.
            for (Fragment page : manager.getFragments()) {
                if (page instanceof IMLiveEmojiFragment) {
                    manager.beginTransaction().remove(page).commitNowAllowingStateLoss();
                }
            }
            viewPager.setAdapter(new EmojiPagerAdapter(manager));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // Under a right-to-left layout, the pager position is counted from the other
                    // end of the dots; with 2 dots, position 0 highlights dot 1.
                    if (DeviceInfo.isRtlLayout()) {
                        position = dotsLayout.getChildCount() - 1 - position;
                    }

                    // Positions outside the dot range leave the highlight unchanged.
                    if (position < 0 || position >= dotsLayout.getChildCount()) {
                        return;
                    }
                    for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                        dotsLayout.getChildAt(i).setSelected(i == position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
        }
    }

    private class EmojiPagerAdapter extends FragmentPagerAdapter {

        EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the panel's list each time, so the count follows whatever setEmojiLayout last
            // built.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    public void setEmojiCallback(LiveInputCallbacks.EmojiSendCallback callback) {
        this.sendListener = callback;
    }
}
