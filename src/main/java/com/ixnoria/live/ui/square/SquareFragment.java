/*
 * Builds a four-tab screen in which a tab strip and a view pager are kept in step. The tab titles
 * are read from string resources when the fragment object is created. The four child pages are
 * created in a fixed order that matches those titles. Selecting a tab moves the pager, and swiping
 * a page moves the tab. The pager adapter reads titles from the same array by position, so the
 * page list and the titles must keep the same length and order.
 */
package com.ixnoria.live.ui.square;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.FragmentSquareBinding;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.ui.square.fragment.HostSquareFragment;
import com.ixnoria.live.ui.square.fragment.NoVIPSquareFragment;
import com.ixnoria.live.ui.square.fragment.OnlineSquareFragment;
import com.ixnoria.live.ui.square.fragment.VIPSquareFragment;
import com.ixnoria.live.util.ResourceUtils;

import java.util.ArrayList;

public class SquareFragment extends BaseFragment<FragmentSquareBinding> {


    /**
     * These are resolved once, when this fragment instance is constructed, through the app-wide
     * context. The tab strip and the adapter both index this array by page position.
     */
    private String[] mTitles = {
            ResourceUtils.getContext().getString(R.string.sq_host), ResourceUtils.getContext().getString(R.string.home_online),
            ResourceUtils.getContext().getString(R.string.title_square_vip), ResourceUtils.getContext().getString(R.string.title_square_all)
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initViewsAndData(View rootView) {
        initVp();
    }

    private void initVp() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // mTabEntities is a field, so it is cleared first to keep a second call from appending
        // four more tabs.
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        // The page at index i is paired with mTitles[i], so this order must match the title order
        // above.
        fragments.add(new HostSquareFragment());
        fragments.add(new OnlineSquareFragment());
        fragments.add(new VIPSquareFragment());
        fragments.add(new NoVIPSquareFragment());
        mBinding.tabLayout.setTabData(mTabEntities);

        // This handles the tab-to-pager direction. The page listener below handles the reverse,
        // and together they keep both widgets on the same index.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        // Using the child fragment manager makes the pages children of this fragment rather than
        // of the activity.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        // There are four pages, so a limit of 3 on each side keeps every page retained once it has
        // been created.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(tabPagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // This handles the pager-to-tab direction, so a swipe also updates the highlighted
            // tab.
            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both are set to 0 explicitly so the screen starts with the first tab and the first page
        // aligned.
        mBinding.viewPager.setCurrentItem(0);
        mBinding.tabLayout.setCurrentTab(0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square;
    }

    /**
     * setFragments must be called before the adapter is attached, because getCount and getItem
     * read the list directly.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from mTitles and not from the page list, so the page list must not
            // be longer than the title array.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
