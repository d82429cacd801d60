package com.ixnoria.live.ui.home.fragment;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClient;
import com.cloud.im.UnreadCountListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentHotTabBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.helper.VipPopupHelper;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.dialog.CountrySelectDialog;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.AppIdUtils;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class HotTabFragment extends BaseFragment<FragmentHotTabBinding> implements UnreadCountListener {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ValueAnimator mVideoAnimator;
    private String[] mTitles;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int mSelectedPosition = 0;
    private Disposable mCountryDisposable;
    private boolean isNotifyClosed;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_hot_tab;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View rootView) {
        mBinding.imgLocation.setOnClickListener(v -> clickSelectCountry(v));
        updateTab();
        mBinding.notifyContent.setOnClickListener(v -> {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).goMessagePage(0);
                Map<String, Object> params = getParams();
                AppsFlyerTracker.getInstance().trackEvent("home_msg_tips_click", params);
                StatsTracker.getInstance().trackEvent("home_msg_tips_click", params);
            }
        });
        mBinding.close.setOnClickListener(v -> {
            mBinding.notifyContent.setVisibility(View.GONE);
            isNotifyClosed = true;
            Map<String, Object> params = getParams();
            AppsFlyerTracker.getInstance().trackEvent("home_msg_tips_close", params);
            StatsTracker.getInstance().trackEvent("home_msg_tips_close", params);
        });
        mBinding.tips.setSelected(true);
        IMClient.getInstance().addMessageListener(this);
        onTotalUnreadCountChanged(IMClient.getInstance().getUnreadCount());
    }

    @Override
    public void onTotalUnreadCountChanged(int count) {
        if (getActivity() == null) return;
        if (UserManager.getInstance().getConfigInfo().isOpenMessagebar() && count > 0 && !isNotifyClosed) {
            if (mBinding.notifyContent.getVisibility() != View.VISIBLE) {
                Map<String, Object> params = getParams();
                AppsFlyerTracker.getInstance().trackEvent("home_msg_tips_show", params);
                StatsTracker.getInstance().trackEvent("home_msg_tips_show", params);
            }
            String num = count > 99 ? "99+" : Integer.toString(count);
            mBinding.tips.setText(getString(R.string.home_notify_tips, num));
            mBinding.notifyContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.notifyContent.setVisibility(View.GONE);
        }
    }

    private Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserManager.getInstance().getUserInfo().getUserId());
        params.put("app_id", AppIdUtils.getAppId(getContext()));
        String campaign_method = "organic";
        String referrer = UserManager.getInstance().getReferrer();
        if (TextUtils.isEmpty(referrer)) {
            campaign_method = "organic";
        } else {
            if (referrer.contains("install")) {
                campaign_method = "install";
            } else if (referrer.contains("aeo")) {
                campaign_method = "aeo";
            } else if (referrer.contains("vo")) {
                campaign_method = "vo";
            } else {
                campaign_method = "organic";
            }
        }
        params.put("campaign_method", campaign_method);
        params.put("country", CountryUtils.getCountryCode(SocialApplication.getContext()).toUpperCase());
        return params;
    }

    private void updateTab() {
        ArrayList<CountryInfo> countries = UserManager.getInstance().getCountryList();
        if (countries == null || countries.size() <= 0) {
            getData();
            return;
        }
        for (int i = 0; i < countries.size(); i++) {
            CountryInfo country = countries.get(i);
            String name = ResourceStringHelper.getRegionName(country.getCountryCode());
            if (TextUtils.isEmpty(name)) {
                name = country.getEnglishName();
            }
            mTabEntities.add(new TabEntity(name));
            mFragments.add(HotFragment.newInstance(country.getCountryId(), i == 0, country.isOpen()));
        }
        if (mTabEntities.size() > 0) {
            mTitles = new String[mTabEntities.size()];
            for (int i = 0; i < mTabEntities.size(); i++) {
                CustomTabEntity entity = mTabEntities.get(i);
                mTitles[i] = entity.getTabTitle();
            }
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.setFragments(mFragments);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    CountryInfo countryInfo = UserManager.getInstance().getCountryList().get(position);
                    if (!countryInfo.isOpen()) {
                        mBinding.viewPager.setCurrentItem(mSelectedPosition);
                        mBinding.viewPager.postDelayed(() -> openSubscriptionPage(), 100);
                    } else {
                        mSelectedPosition = position;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            private static void openSubscriptionPage() {
                SubscriptionActivity.start(SocialApplication.getContext(), 2);
            }
        });
    }

    private void getData() {
        mCountryDisposable = ApiClient.getService().getCountryList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    ArrayList<CountryInfo> countryInfoList = response.getData();
                    if (countryInfoList == null || countryInfoList.size() <= 0) {
                        return;
                    }
                    UserManager.getInstance().setCountryList(countryInfoList);
                    updateTab();
                }, throwable -> {
                    RxUtils.dispose(mCountryDisposable);
                });
    }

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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void clickSelectCountry(View v) {
        AtomicBoolean isUpdateIndex = new AtomicBoolean(false);
        CountrySelectDialog dialog = CountrySelectDialog.create(getChildFragmentManager(), mSelectedPosition);
        dialog.setOnSelectListener(selectIndex -> {
            if (mSelectedPosition != selectIndex) {
                isUpdateIndex.set(true);
            }
            mSelectedPosition = selectIndex;
        });
        dialog.setOnDisMissListener(dialog1 -> {
            if (isUpdateIndex.get()) {
                mBinding.viewPager.setCurrentItem(mSelectedPosition);
            }
        });
        dialog.show();
    }

    public void updateVisible(boolean visible) {
        if (mBinding != null) {
            Fragment itemFragment = mFragments.get(mBinding.viewPager.getCurrentItem());
            if (itemFragment instanceof HotFragment) ((HotFragment) itemFragment).updateVisible(visible);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        VipPopupHelper.getInstance().showNewUserVipPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(mCountryDisposable);
        IMClient.getInstance().removeMessageListener(this);
    }

    @Override
    public void onMessageEvent(String eventName) {
        super.onMessageEvent(eventName);
    }
}
