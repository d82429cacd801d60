/*
 * Builds a live screen with one tab per country. It asks the server for the country list, then
 * creates a UserLiveFragment page and a tab title for each entry, and links a ViewPager to the tab
 * layout. A loading dialog both shows progress and guards requestTitle, so a new request is not
 * started while one is in flight. An empty, failed or non-200 reply hides the content and shows a
 * refresh area, whose button clears the tabs and pages and requests again. A separate button opens
 * the subscription or wallet screen depending on membership.
 */
package com.ixnoria.live.ui.godgril;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.LiveFragmentBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.network.bean.NationBean;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LiveFragment extends BaseFragment<LiveFragmentBinding> {
    /**
     * Country pages in tab order. LivePagerAdapter reads this list directly, so indices must line
     * up with titlesList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * getPageTitle reads this fixed array by position. The tab layout takes its labels from
     * titlesList instead.
     */
    private String[] mTitles = {"Online", "Active", "Online", "Active", "Online", "Active", "Active", "Active", "Active","Active"};

    private CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Kept so the success and error callbacks can dispose of the request once it has finished.
     */
    private Disposable subscribe;

    /**
     * Tab labels: the localized region name when the helper has one, otherwise the server's
     * country name.
     */
    private List<String> titlesList = new ArrayList<>();

    /**
     * 创建Fragment实例
     */
    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndData(View mRootView) {

        mBinding.tvRefresh.setOnClickListener(v -> {
            // Cleared before the new request so that fresh pages and tab entities are not appended
            // after the old ones.
            mTabEntities.clear();
            mFragments.clear();
            requestTitle();
        });
        // Membership 1 gets the gems icon, and any other value gets the VIP icon. The click
        // handler below uses the same split.
        int vipType = UserManager.getInstance().getUserInfo().getMembership();
        if (vipType != 1) {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_vip);
            StatsTracker.getInstance().trackEvent("Hot_vip_button_show");
        } else {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_gems);
            MobclickAgent.onEvent(SocialApplication.getContext(), "hot_gems_show");
            AppsFlyerTracker.getInstance().trackEvent("hot_gems_show");
            StatsTracker.getInstance().trackEvent("hot_gems_show  ");
        }
        mBinding.svgVip.setOnClickListener(v -> {
            // Membership is read again at click time, so a change since the view was built picks
            // the matching screen.
            int vipType1 = UserManager.getInstance().getUserInfo().getMembership();
            if (vipType1 != 1) {
                UserManager.getInstance().setSubscriptionSource(6);
                // Records where the user came from before the subscription screen opens.
                NavigationHistory.getInstance().pushPage("vip_hot_button");
                SubscriptionActivity.start(SocialApplication.getContext());
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_popup_show");
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_discovery_enter");
                StatsTracker.getInstance().trackEvent("Hot_vip_button_click");
            } else {
                WalletsActivity.start(SocialApplication.getContext(), false);
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_gems_click");
                AppsFlyerTracker.getInstance().trackEvent("hot_gems_click");
                StatsTracker.getInstance().trackEvent("hot_gems_click  ");
                NavigationHistory.getInstance().pushPage("gems_hot_vip_click");
            }
        });

        // First load of the country tabs.
        requestTitle();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    /**
     * Returns the page at the pager's current index, or null when there are no pages or the cast
     * or lookup throws. Any exception is logged.
     */
    private UserLiveFragment getCurrentFragment() {
        try {
            if (mBinding.viewpager.getCurrentItem() < 0 || mFragments.size() <= 0) return null;
            return (UserLiveFragment) mFragments.get(mBinding.viewpager.getCurrentItem());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    private void requestTitle() {
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        }
        // A showing dialog means a request is still running, so a second refresh tap returns here
        // instead of sending a duplicate.
        if (mCommonLoadingDialog.isShow()) return;
        mCommonLoadingDialog.show();
        // Each call sends a fresh random UUID and the current time. The request runs on the io
        // scheduler and the result comes back on the main thread, because the callbacks touch
        // views.
        subscribe = ApiClient.getInstance().requestLiveCountry(UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (CommonUtils.isNotNull(response)) {
                if (response.getStatus() == 200) {
                    // Pages are built only for a non-null response with status 200 and a non-empty
                    // list. Every other outcome falls through to the refresh area.
                    if (response.getData() != null && response.getData().size() > 0) {//有国籍
                        mBinding.llContent.setVisibility(View.VISIBLE);
                        mBinding.llRefresh.setVisibility(View.GONE);
                        for (int i = 0; i < response.getData().size(); i++) {
                            NationBean nationBean = response.getData().get(i);
                            // The tab entity always gets the country name, while titlesList gets
                            // the region name whenever the helper returns a non-empty one.
                            String regionName = ResourceStringHelper.getRegionName(nationBean.getCountryCode());
                            if (TextUtils.isEmpty(regionName)) {
                                mTabEntities.add(new TabEntity(nationBean.getCountryName()));
                                titlesList.add(nationBean.getCountryName());
                            } else {
                                mTabEntities.add(new TabEntity(nationBean.getCountryName()));
                                titlesList.add(regionName);
                            }
                            // Only the first country, at index 0, is created with the flag set to
                            // true.
                            mFragments.add(UserLiveFragment.newInstance(nationBean.getCountryCode(), i == 0));
                        }
                        initViewPager();
                    } else {//为空
                        mBinding.llContent.setVisibility(View.GONE);
                        mBinding.llRefresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.llRefresh.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.llContent.setVisibility(View.GONE);
                mBinding.llRefresh.setVisibility(View.VISIBLE);
            }
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved when the reply arrives.
            mCommonLoadingDialog.dismissAllowingStateLoss();
            RxUtils.unsubscribe(subscribe);
        }, throwable -> {
            // A request error is shown the same way as an empty reply, with the refresh area
            // visible.
            mBinding.llContent.setVisibility(View.GONE);
            mBinding.llRefresh.setVisibility(View.VISIBLE);
            mCommonLoadingDialog.dismissAllowingStateLoss();
            throwable.printStackTrace();
            RxUtils.unsubscribe(subscribe);
        });
    }

    private void initViewPager() {
        // The pager is rebuilt from mFragments after every successful request.
        mBinding.viewpager.setAdapter(new LivePagerAdapter(getChildFragmentManager()));
        // Swiping keeps the tab highlight in step with the page.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        String[] tabTitles = titlesList.toArray(new String[titlesList.size()]);
        mBinding.viewpager.setCurrentItem(0);
        // The off-screen limit equals the page count, so every country page stays alive once it
        // has been created.
        mBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        mBinding.tabLayout.setViewPager(mBinding.viewpager, tabTitles);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager and logs the tapped tab's label from titlesList.
                mBinding.viewpager.setCurrentItem(position);

                Map<String, String> feed_tab_click = new HashMap<>();
                feed_tab_click.put("country", titlesList.get(position));
                MobclickAgent.onEvent(mActivity, "live_feed_tab_click", feed_tab_click);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Marks the first tab as selected to match setCurrentItem(0).
        mBinding.tabLayout.onPageSelected(0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.live_fragment;
    }

    /**
     * Serves the shared mFragments list, so its count and items change whenever requestTitle
     * refills that list.
     */
    private class LivePagerAdapter extends FragmentPagerAdapter {
        LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles by position, not from titlesList.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
