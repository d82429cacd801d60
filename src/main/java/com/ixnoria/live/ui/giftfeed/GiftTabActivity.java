/*
 * Hosts two pages, received gifts and gifts to give, for the user passed in the Intent, with a tab
 * strip kept in step with a ViewPager. initView reads the user, builds the tabs and wires the back
 * button; initTab fills a titles array, a tab-entity list and a fragment list in the same order.
 * The inner pager adapter takes its count from the fragment list and its titles from the array, so
 * the entries at one index must belong together.
 */
package com.ixnoria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.GiftTabActivityBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.ui.giftfeed.fragment.GiftToGiveFragment;
import com.ixnoria.live.ui.giftfeed.fragment.GiftsReceivedFragment;
import com.ixnoria.live.ui.message.TabEntity;

import java.util.ArrayList;

public class GiftTabActivity extends BaseActivity<GiftTabActivityBinding> {
    private UserDetailsResponse detailsResponse;
    /**
     * English defaults that initTab overwrites with localized strings before any tab entity is
     * created.
     */
    private String[] mTitles = {"Gifts Received", "A gift to give"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static void start(Context context, UserDetailsResponse userInfo) {
        context.startActivity(new Intent(context, GiftTabActivity.class)
                .putExtra("userInfo", userInfo));
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_tab_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, detailsResponse stays null and is handed to both fragments
            // as null.
            detailsResponse = (UserDetailsResponse) intent.getSerializableExtra("userInfo");
        }
        systemBar();
        initTab();
        mBinding.imgFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        mTitles[0] = getString(R.string.gifts_received);
        mTitles[1] = getString(R.string.a_gift_to_give);

        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle));
        }
        // Fragment order must match mTitles: index 0 is the received page and index 1 the give
        // page.
        mFragments.add(GiftsReceivedFragment.getInstance(detailsResponse));
        mFragments.add(GiftToGiveFragment.getInstance(detailsResponse));
        mBinding.tabLayout.setTabData(mTabEntities);
        // a moves the pager to the chosen tab index; b is empty.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int i) {
                mBinding.viewpager.setCurrentItem(i);
            }

            @Override
            public void b(int i) {

            }
        });
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // onPageSelected moves the tab strip to the swiped page, so tapping and swiping keep both
        // widgets on the same index.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Both widgets are set to index 0 explicitly so tab and page agree on first display.
        mBinding.viewpager.setCurrentItem(0);
        mBinding.tabLayout.setCurrentTab(0);
    }

    /**
     * Fragments are created once in initTab and handed out by position; getItem returns the stored
     * instance rather than building a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
