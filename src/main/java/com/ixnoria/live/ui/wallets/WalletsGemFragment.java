/*
 * Shows the user's gem balance and a tabbed pager of payment channels, one PayFragment page per
 * channel. On setup it asks the presenter for payment configs and, if the product cache already
 * holds configs, builds the pager from them at once. setConfig later stores the fresh configs in
 * the cache and builds the pager only when no cached copy was used. initPayVp filters the
 * channels, then fills the fragment list and the tab bean list in the same order so page and tab
 * positions match.
 */
package com.ixnoria.live.ui.wallets;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentWalletsGemBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.ixnoria.live.ui.pay.PayTabViews;
import com.ixnoria.live.ui.pay.presenter.PaymentConfigPresenter;
import com.ixnoria.live.ui.pay.contract.ConfigContract;
import com.ixnoria.live.ui.pay.fragment.PayFragment;
import com.ixnoria.live.widget.tab.CustomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WalletsGemFragment extends BaseMvpFragment<FragmentWalletsGemBinding, ConfigContract.ConfigPresenter, ConfigContract.ConfigView> implements ConfigContract.ConfigView {
    /**
     * Set once cached configs have built the pager. After that, setConfig only refreshes the
     * cache, so a newer server list is used the next time initViewsAndData reads the cache.
     */
    private boolean hasCache;
    /**
     * Tab descriptions in the same order as the pager's fragments; PayPagerAdapter reads page
     * titles from it by position.
     */
    private List<CustomBean> customBeans;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViewsAndData(View view) {
        // The network request is started before the cache check; whether the cache or the response
        // builds the pager depends on hasCache as set below.
        mPresenter.loadConfig(1);
        ArrayList<PaymentConfigResponse.PaymentConfig> configs = ProductCacheManager.getInstance().getPayConfigs();
        // A missing or empty cache leaves hasCache false, so the server response builds the pager
        // instead.
        if (configs != null && configs.size() > 0) {
            hasCache = true;
            initPayVp(configs);
        }

        // Shows the coin count from stored user info; later changes arrive through updateCoin.
        mBinding.tvCoin.setText(String.valueOf(UserManager.getInstance().getUserInfo().getCoin()));

        mBinding.tvEarnGems.setOnClickListener(v -> {
            // Skips the analytics event and the earn screen when the fragment has no activity.
            if (getActivity() != null) {
                MobclickAgent.onEvent(SocialApplication.getContext(),"wallet_gems_earn_gems");
                ADGetCoinActivity.start(getActivity());
            }
        });
    }

    public void updateCoin(int gems) {
        // Skips the update when no view binding is held.
        if (mBinding != null) {
            mBinding.tvCoin.setText(String.valueOf(gems));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_wallets_gem;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected ConfigContract.ConfigPresenter initPresenter() {
        return new PaymentConfigPresenter();
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void setConfig(BaseResponse<PaymentConfigResponse> response) {
        // A null response or a null config list leaves both the cache and the pager untouched.
        if (response == null || response.getData().getConfigs() == null) {
            return;
        }
        // The cache is overwritten with the server list even when the pager was built from older
        // cached data.
        ProductCacheManager.getInstance().savePayConfigs(response.getData().getConfigs());
        if (!hasCache) {
            initPayVp(response.getData().getConfigs());
        }
    }

    private void initPayVp(ArrayList<PaymentConfigResponse.PaymentConfig> configs) {
        // With no configs, neither the pager nor the tabs are set up.
        if (configs.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Channel types, as strings, that the user has authorized; interface-type-1 channels are
        // shown only if their type is in this set.
        Set<String> authChannelTypes = UserManager.getInstance().getPaySdkSet();
        for (int i = 0; i < configs.size(); i++) {
            PaymentConfigResponse.PaymentConfig config = configs.get(i);
            //需要授权的渠道仅在已授权时展示
            if (config.getInterfaceType() == 1 && !authChannelTypes.contains(String.valueOf(config.getChannelType()))) {
                continue;
            }
            if (config.getChannelType() == 10) {//渠道类型 10 不在钱包中展示
                continue;
            }
            String fragTitle = config.getChannelName();
            // Each page receives the channel type, the channel name as its title, and a fixed
            // source tag.
            PayFragment fragment = PayFragment.getInstance(config.getChannelType(), fragTitle, "gems_me_wallet");
            fragments.add(fragment);
            CustomBean customBean = new CustomBean();
            customBean.setIconUrl(config.getChannelIcon());
            customBean.setSelectColor(config.getBackgroundColor());
            customBean.setChannelChildType(config.getSubChannelType());
            customBean.setTitle(config.getChannelName());
            customBean.setOrder(config.isHot());
            // Appended at the same index as the fragment above, which keeps titles and tabs
            // aligned with pages; e.g. configs A, B (type 10), C give both lists as [A, C].
            customBeans.add(customBean);
        }

        PayPagerAdapter mAdapter = new PayPagerAdapter(getChildFragmentManager());
        mAdapter.setFragments(fragments);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate a PayFragment.
        mBinding.payViewPager.setOffscreenPageLimit(fragments.size());
        mBinding.payViewPager.setAdapter(mAdapter);
        mBinding.payViewPager.setCurrentItem(0);
        // Tabs are built from customBeans first, then linked to the pager whose adapter was set
        // just above.
        PayTabViews.setupPayTabs(mBinding.tabLayout, customBeans);
        mBinding.tabLayout.setViewPager(mBinding.payViewPager);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Serves pages from a fixed list. setFragments must run before the adapter is attached, since
     * getCount reads the list directly.
     */
    private class PayPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public PayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on customBeans having the same order and length as the fragment list.
            return customBeans.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }
}
