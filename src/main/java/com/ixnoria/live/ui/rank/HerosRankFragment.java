/*
 * Hosts the daily and weekly ranking pages in a ViewPager kept in step with a tab bar. initView
 * must run first, because it fills the localized titles, the two page fragments and the tab
 * entities that initPagerData then hands to the pager adapter and the tab layout. Swiping a page
 * selects its tab and tapping a tab moves the pager, so each control follows the other.
 */
package com.ixnoria.live.ui.rank;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.HerosRankFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class HerosRankFragment extends BaseFragment<HerosRankFragmentBinding> {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * These defaults are replaced by localized strings in initView, and the array's length sets
     * how many tabs are built.
     */
    private String[] mTitles = {"Daily", "Weekly"};
    List<String> titles;
    ArrayList<Fragment> fragments;
    @Override
    protected void initViewsAndData(View parentView) {
        initView();
        initPagerData();
    }
    private void initView() {

        mTitles[0] = getString(R.string.daily);
        mTitles[1] = getString(R.string.weekly);

        // Fragment order must match mTitles, since the pager position and the tab index are used
        // for both.
        fragments=new ArrayList<>();

        HerosDailyFragment dailyFragment = new HerosDailyFragment();
        fragments.add(dailyFragment);

        HerosWeeklyFragment weeklyFragment = new HerosWeeklyFragment();
        fragments.add(weeklyFragment);

        // Cleared first so that calling this again does not add duplicate tabs.
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new com.ixnoria.live.ui.message.TabEntity(title));
        }
    }
    protected void initPagerData() {


        // Swiping to a page selects the matching tab; the tab listener below does the reverse.
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count, so both ranking pages stay loaded when switching tabs.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        // The pager adapter returns the fragments built in initView by position.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        mBinding.tabLayout.setTabData(mTabEntities);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the daily page.
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.heros_rank_fragment;
    }

}
