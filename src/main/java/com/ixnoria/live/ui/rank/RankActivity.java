/*
 * Hosts two ranking tabs in a ViewPager linked to a TabLayout. initView calls initViewPager, which
 * builds parallel title and fragment lists whose order depends on user type and membership. It
 * then calls initPagerData, which attaches the pager adapter and a tab listener that recolors the
 * content background. Type 5 or 3 users get heros first. Other users with membership 1 get
 * charmers first. Anyone else gets both lists empty and so no tabs.
 */
package com.ixnoria.live.ui.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.RankActivityBinding;
import com.ixnoria.live.preferences.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity<RankActivityBinding> {

    View view;
 List<String> titles;
    ArrayList<Fragment> fragments;

    public static void start(Context context) {
        // The intent from getStartIntent adds a new-task flag when context is not an Activity.
        context.startActivity(getStartIntent(context));
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.rank_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        systemBar();
        // initViewPager must run before initPagerData, because the latter reads fragments and
        // titles.
        initViewPager();
        initPagerData();
    }
    private void initViewPager() {
        titles = new ArrayList();
        fragments = new ArrayList();
        // This chooses the tab order. The background colors in onTabSelected assume exactly this
        // order.
        if (UserManager.getInstance().getUserInfo().getType() == 5||UserManager.getInstance().getUserInfo().getType() == 3) {
            titles.add(getString(R.string.heros));
            titles.add(getString(R.string.charmers));
            fragments.add(new HerosRankFragment());
            fragments.add(new CharmersRankFragment());
        } else if (UserManager.getInstance().getUserInfo().getType() != 5&&UserManager.getInstance().getUserInfo().getType() != 3 &&UserManager.getInstance().getUserInfo().getMembership()==1) {
            titles.add(getString(R.string.charmers));
            titles.add(getString(R.string.heros));
            fragments.add(new CharmersRankFragment());
            fragments.add(new HerosRankFragment());
        }
        mBinding.imgBack.setOnClickListener(view -> {
            RankActivity.this.finish();
        });
    }

    private void initPagerData() {
        // Setting the limit to the page count keeps every fragment alive, so switching tabs does
        // not recreate them.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        mBinding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int select = tab.getPosition();
                // For users who are not type 5 or 3, tab 0 is charmers. For the others, tab 0 is
                // heros.
                if (UserManager.getInstance().getUserInfo().getType() != 5&&UserManager.getInstance().getUserInfo().getType() != 3) {
                    if (select == 0) {
                        mBinding.rlContent.setBackgroundColor(RankActivity.this.getResources().getColor(R.color.color_rank_content_charmers));
                    } else {
                        mBinding.rlContent.setBackgroundColor(RankActivity.this.getResources().getColor(R.color.color_rank_content_heros));
                    }
                } else {
                    if (select == 0) {
                        mBinding.rlContent.setBackgroundColor(RankActivity.this.getResources().getColor(R.color.color_rank_content_heros));
                    } else {
                        mBinding.rlContent.setBackgroundColor(RankActivity.this.getResources().getColor(R.color.color_rank_content_charmers));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter returns the prebuilt instances, and titles are read from the list at
                // the same index.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // This is called after the adapter is set, so the tabs are created from the adapter's page
        // titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }
}
