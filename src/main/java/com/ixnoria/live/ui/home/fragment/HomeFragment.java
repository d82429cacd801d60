/*
 * The home tab: a ViewPager with a tab strip holds a hot-list page and a nearby page, next to a
 * top button that leads to the subscription page or the wallet depending on membership. The
 * parent's visibility changes are passed on to whichever child page is current, through its
 * updateVisible. The EVENT_SHOW_SUBSCRIPTION string event fetches the country list and stores it
 * in UserManager. The inner adapter shares the outer fragments list and titles array, so the two
 * stay aligned by index.
 */
package com.ixnoria.live.ui.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentHomeBinding;
import com.ixnoria.live.helper.VipPopupHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    private String[] mTitles;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndData(View view) {
        initViewpager();

        //设置VIP图标
        if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_vip);
            StatsTracker.getInstance().track("Hot_vip_button_show");
        } else {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_gems);
            MobclickAgent.onEvent(SocialApplication.getContext() , "hot_gems_show");
            AppsFlyerTracker.getInstance().trackEvent("hot_gems_show");
        }

        mBinding.svgVip.setOnClickListener(view1 -> {
            // Membership is checked again on each click, so the destination follows the current
            // status even when the icon was set under the old one.
            if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
                UserManager.getInstance().setSubscriptionSource(6);
                NavigationHistory.getInstance().pushPage("vip_hot_button");
                SubscriptionActivity.start(SocialApplication.getContext());
                MobclickAgent.onEvent(SocialApplication.getContext() , "vip_popup_show");
                MobclickAgent.onEvent(SocialApplication.getContext() , "vip_discovery_enter");
                StatsTracker.getInstance().track("Hot_vip_button_click");
            } else {
                WalletsActivity.start(SocialApplication.getContext(),false);
                MobclickAgent.onEvent(SocialApplication.getContext() , "hot_gems_click");
                AppsFlyerTracker.getInstance().trackEvent("hot_gems_click");
                StatsTracker.getInstance().track("hot_gems_click  ");
                NavigationHistory.getInstance().pushPage("gems_hot_vip_click");
            }
        });
    }

    private void initViewpager() {
        // The list is cleared first so that calling this again does not add a second pair of
        // pages.
        fragments.clear();
        fragments.add(new HotTabFragment());

        fragments.add(new LocationFragment());
        // Titles are matched to fragments by index: position 0 is the hot page and position 1 the
        // nearby page.
        mTitles = new String[]{ResourceUtils.getString(R.string.anchor_hot),
                ResourceUtils.getString(R.string.title_nearby)
        };
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        // A limit of 2 keeps both child pages alive while the other page is shown.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, so it can read the page count and
        // titles.
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onMessageEvent(String event) {
        switch (event) {
            case "EVENT_SHOW_SUBSCRIPTION":
                // Each request sends a fresh random UUID and the current time; the call runs on
                // the IO scheduler and the result is handled on the main thread.
                ApiClient.getApi().getCountryList(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            ArrayList taglist = data.getData();
                            // Only a non-empty list replaces the stored one, so an empty or null
                            // reply keeps the previous country list; errors are printed and
                            // otherwise ignored.
                            if (taglist != null && taglist.size() > 0) {
                                UserManager.getInstance().setCountryList(taglist);
                            }
                        }, Throwable::printStackTrace);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The new-user VIP popup is requested before the binding check, so it runs even when the
        // views are not yet bound.
        VipPopupHelper.getInstance().showNewUserVipPopup();

        if (mBinding == null){
            return;
        }

        // Only the current child page is told that it became visible; the other page is left
        // unchanged.
        Fragment fragment = fragments.get(mBinding.viewPager.getCurrentItem());
        if (fragment instanceof HotTabFragment) {
            ((HotTabFragment) fragment).updateVisible(true);
        } else if (fragment instanceof LocationFragment) {
            ((LocationFragment) fragment).updateVisible(true);
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();

        if (mBinding == null){
            return;
        }

        // The same current-page lookup as in onVisible, so the page marked visible is the one now
        // marked hidden.
        Fragment fragment = fragments.get(mBinding.viewPager.getCurrentItem());
        if (fragment instanceof HotTabFragment) {
            ((HotTabFragment) fragment).updateVisible(false);
        } else if (fragment instanceof LocationFragment) {
            ((LocationFragment) fragment).updateVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * getCount, getItem and getPageTitle read the list and titles that initViewpager prepares, so
     * setFragments has to be called before the adapter is attached.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            // Keeps a reference to the caller's list, not a copy, so changes to the outer
            // fragments list show up in the adapter.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
