/*
 * Hosts the Daily and Weekly charm rankings as two ViewPager pages kept in step with a tab bar.
 * initView must run before initPagerData, because it builds the fragment list and tab entries that
 * initPagerData hands to the pager and the tab bar.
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
import com.ixnoria.live.databinding.CharmersRankFragmentBinding;
import com.ixnoria.live.ui.message.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class CharmersRankFragment extends BaseFragment<CharmersRankFragmentBinding> {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index 0 is Daily and 1 is Weekly, both here and in fragments, since a tab's index is used
     * directly as the page index. initView replaces these English values with string resources.
     */
    private String[] mTitles = {
            "Daily",
            "Weekly",
    };
    ArrayList<Fragment> fragments;
    List<String> titles;

    @Override
    protected int getContentViewID() {
        return R.layout.charmers_rank_fragment;
    }

    @Override
    protected void initViewsAndData(View view) {
        initView();
        initPagerData();
    }

    private void initView() {
        mTitles[0] = getString(R.string.daily);
        mTitles[1] = getString(R.string.weekly);
        fragments = new ArrayList<>();
        fragments.add(new CharmersDailyFragment());
        fragments.add(new CharmersWeeklyFragment());
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
    }

    protected void initPagerData() {
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count (2), so the other ranking page stays alive while one is
        // shown.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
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
        // a receives an index and moves the pager to it, the reverse of onPageSelected, so tab and
        // page stay in step both ways; b does nothing.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int i) {
                mBinding.viewPager.setCurrentItem(i);
            }

            @Override
            public void b(int i) {

            }
        });
        // Opens on the Daily page.
        mBinding.viewPager.setCurrentItem(0);
    }
}
