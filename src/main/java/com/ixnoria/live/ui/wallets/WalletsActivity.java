/*
 * Runs in one of two modes, chosen from the launch intent. If a wallet page index is present, it
 * shows the gem and exchange pages. Otherwise it shows a transparent gem-purchase sheet. In
 * purchase mode the presenter fetches payment configs while any cached configs are shown at once.
 * Either list is filtered into matching lists of pager fragments, tab beans and configs, and their
 * shared indices let a channel picked in the dialog select a pager page. String events on EventBus
 * refresh the user info and balances. Purchase events are reported and confirmed with a toast. In
 * purchase mode, close and back can go through a keep dialog first.
 */
package com.ixnoria.live.ui.wallets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.Purchase;
import com.booking.rtlviewpager.RtlViewPager;
import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.ui.dialog.PayKeepDialog;
import com.ixnoria.live.ui.pay.GemPurchaseReporter;
import com.ixnoria.live.ui.pay.PayTabViews;
import com.ixnoria.live.ui.pay.PurchaseEvent;
import com.ixnoria.live.ui.pay.contract.ConfigContract;
import com.ixnoria.live.ui.pay.fragment.PayFragment;
import com.ixnoria.live.ui.pay.presenter.PaymentConfigPresenter;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.tab.CustomBean;
import com.ixnoria.live.widget.tab.CustomTabLayout;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wallet screen with a style from 1 to 6: styles 1/4, 2/5 and 3/6 share a layout, 4 to 6 change
 * the card ratio, and 3/6 pick the channel from a dialog instead of tabs. Opened as the wallet
 * ({@link #INTENT_WALLET}), it holds two pages instead: gems (balance and purchase) and exchange.
 */
public class WalletsActivity extends BaseMvpActivity<ViewDataBinding, ConfigContract.ConfigPresenter, ConfigContract.ConfigView> implements ConfigContract.ConfigView {
    public static final String INTENT_STYLE = "intent_style";
    /** The wallet's pages: 0 gems, 1 exchange (gems and silver). */
    public static final String INTENT_WALLET = "intent_wallet";
    /**
     * Stays -1 unless the intent carries the wallet extra; any value of 0 or more switches every
     * branch below to wallet mode and is the page shown first.
     */
    private int walletPage = -1;
    private WalletsGemFragment gemFragment;
    private WalletsDiamondsFragment diamondsFragment;


    private Disposable mUpdateUserInfoDisposable;
    private SmartTabLayout tabLayout;
    private RtlViewPager payViewPager;
    /**
     * Defaults to 1 when the intent has no style extra.
     */
    private int style = 1;
    /**
     * Tab data indexed like the pager's fragments; the pager adapter reads its titles from here,
     * so this list must be filled before the adapter is attached.
     */
    private List<CustomBean> customBeans;
    /**
     * The configs that survived filtering, in page order; it stays null until initPayVp runs,
     * which the channel-select handler checks for.
     */
    private List<PaymentConfigResponse.PaymentConfig> filterConfigs;
    private ConstraintLayout clPaymentMethod;
    private ImageView imgPayment;
    private TextView tvChannelName;
    private ImageView imgClose;
    private TextView tvCoin;
    private PayKeepDialog mPayKeepDialog;
    /**
     * Set when cached configs were already shown, so a later network reply only refreshes the
     * cache instead of rebuilding the pages.
     */
    private boolean hasCache;

    /** The wallet (the Me tab's entry), on its gems page. */
    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /** {@code exchange}: the wallet on its exchange page; else the gem purchase. */
    public static void start(Context context, boolean exchange) {
        context.startActivity(getStartIntent(context, exchange));
    }

    public static Intent getStartIntent(Context context) {
        return getPurchaseIntent(context).putExtra(INTENT_WALLET, 0);
    }

    /**
     * Passing false leaves the wallet extra out, so walletPage stays -1 and the purchase sheet
     * opens.
     */
    public static Intent getStartIntent(Context context, boolean exchange) {
        return exchange ? getPurchaseIntent(context).putExtra(INTENT_WALLET, 1) : getPurchaseIntent(context);
    }

    private static Intent getPurchaseIntent(Context context) {
        Intent intent = new Intent(context, WalletsActivity.class);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the screen from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values are read before calling super.onCreate, because getContentView,
        // isTransparent and initView branch on them.
        if (getIntent() != null) {
            Intent intent = getIntent();
            style = intent.getIntExtra(INTENT_STYLE, 1);
            // An out-of-range style such as 0 or 7 falls back to 1.
            if (style < 1 || style > 6) {
                style = 1;
            }
            walletPage = intent.getIntExtra(INTENT_WALLET, -1);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    protected void initView() {
        //上报埋点
        Map<String, Object> params = new HashMap<>();
        // Logged in both modes, always with the wallet source tag, to both trackers.
        params.put("source", "gems_me_wallet");
        FirebaseTracker.getInstance().logEvent("gem_show", params);
        StatsTracker.getInstance().logEvent("gem_show", params);

        systemBar();
        // Returns after wiring the two pages, so the purchase-view fields below stay null in
        // wallet mode.
        if (walletPage >= 0) {
            initWalletPages();
            return;
        }

        imgClose = findViewById(R.id.img_close);
        tvCoin = findViewById(R.id.tv_coin);
        tabLayout = findViewById(R.id.tab_layout);
        payViewPager = findViewById(R.id.pay_view_pager);
        clPaymentMethod = findViewById(R.id.cl_payment_method);
        imgPayment = findViewById(R.id.img_payment);
        tvChannelName = findViewById(R.id.tv_channel_name);
        CardView cardView = findViewById(R.id.card_view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        // Styles 4 and 5 use 355:484, style 6 uses 355:464, and styles 1 to 3 keep the ratio from
        // their layout.
        switch (style) {
            case 4:
            case 5:
                layoutParams.dimensionRatio = "355:484";
                break;
            case 6:
                layoutParams.dimensionRatio = "355:464";
                break;
            default:
                break;
        }
        tvCoin.setText(String.valueOf(UserManager.getInstance().getUserInfo().getCoin()));
        imgClose.setOnClickListener((v) -> {
            // When the server switch equals 1, the keep dialog decides whether to close instead of
            // the screen closing at once.
            if (UserManager.getInstance().getBuyGemsCloseWindowsSwitch() == 1) {
                showKeepDialog();
            } else {
                finish();
            }
        });
        // The request goes out first; cached configs, if any, are shown right away and set
        // hasCache, so setConfig only stores the reply.
        mPresenter.loadConfig(1);

        ArrayList<PaymentConfigResponse.PaymentConfig> cacheConfig = ProductCacheManager.getInstance().getPayConfigs();
        if (cacheConfig != null && cacheConfig.size() > 0) {
            hasCache = true;
            initPayVp(cacheConfig);
        }
    }

    /**
     * In wallet mode both fragments exist: they get the new coins and the diamond count from the
     * stored user info. Otherwise only the purchase header's text view shows the coins.
     */
    public void updateCoin(int coin) {
        if (gemFragment != null) {
            gemFragment.updateCoin(coin);
            diamondsFragment.updateDiamond(UserManager.getInstance().getUserInfo().getDiamond());
            return;
        }
        if (mBinding != null) {
            tvCoin.setText(String.valueOf(coin));
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        switch (event) {
            case "EVENT_ME_UPDATE_USER_INFO":
            case "EVENT_EXCHANGE_SUCCESS":
            case "EVENT_PAYPAL_SUCCESS":
                // Each matching event fetches fresh user info. A status of 200 stores it and
                // updates the balances. The subscription is disposed after success or error, or in
                // onDestroy if the screen closes first.
                mUpdateUserInfoDisposable = ApiClient.getService().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            if (CommonUtils.isNotNull(baseResponse)
                                    && baseResponse.getStatus() == 200) {
                                UserManager.getInstance().setUserInfo(baseResponse.getData());
                                updateCoin(baseResponse.getData().getCoin());
                            }
                            RxUtils.dispose(mUpdateUserInfoDisposable);
                        }, throwable -> RxUtils.dispose(mUpdateUserInfoDisposable));
                break;
            default:
                break;
        }
    }

    /**
     * 统一管理支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        // Purchase events without a purchase are ignored; otherwise the purchase is reported and a
        // success toast is shown on the main thread.
        Purchase purchase = event.getPurchase();
        if (purchase == null) {
            return;
        }
        //支付消耗
        GemPurchaseReporter.reportPurchase(purchase);
        ToastUtils.show(false,
                ResourceUtils.getContext().getString(R.string.toast_diamond_purchased),
                R.drawable.icon_new_correct);

    }

    @Subscribe
    public void onPayChannelSelectEvent(CoinValue event) {
        // payViewPager is null in wallet mode and filterConfigs is null until configs arrive, so
        // the event is dropped in either case.
        if (payViewPager == null || event == null || filterConfigs == null) {
            return;
        }
        // The value is a position in filterConfigs, which also indexes the pager pages. With three
        // channels, 2 selects the third page, and anything outside 0 to 2 is ignored.
        if (event.getValue() >= 0 && event.getValue() < filterConfigs.size()) {
            payViewPager.setCurrentItem(event.getValue());
            if (imgPayment != null && tvChannelName != null) {
                // A positive resource id means a bundled icon exists for the sub-channel type;
                // otherwise the channel's icon URL is loaded with Glide.
                int drawable = CustomTabLayout.getDrawable(filterConfigs.get(event.getValue()).getSubChannelType());
                if (drawable > 0) {
                    imgPayment.setImageResource(drawable);
                } else {
                    Glide.with(this)
                            .load(filterConfigs.get(event.getValue()).getChannelIcon())
                            .into(imgPayment);
                }
                tvChannelName.setText(filterConfigs.get(event.getValue()).getChannelName());
            }
        }
    }

    @Override
    protected int getContentView() {
        if (walletPage >= 0) {
            return R.layout.activity_wallet;
        }
        // The default keeps 0, but it is not reached, because onCreate clamps the style to 1 to 6.
        int layoutId = 0;
        switch (style) {
            case 1:
            case 4:
                layoutId = R.layout.activity_wallet1;
                break;
            case 2:
            case 5:
                layoutId = R.layout.activity_wallet2;
                break;
            case 3:
            case 6:
                layoutId = R.layout.activity_wallet3;
                break;
            default:
                break;
        }
        return layoutId;
    }

    @Override
    protected boolean isTransparent() {
        // Only the purchase sheet is transparent; the wallet is not.
        return walletPage < 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    @Override
    protected ConfigContract.ConfigPresenter initPresenter() {
        return new PaymentConfigPresenter();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoadingError() {

    }

    private void showKeepDialog() {
        // Created once and reused; its action dismisses it and closes the screen.
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_GEM);
            mPayKeepDialog.setOnClickListener((v) -> {
                mPayKeepDialog.dismiss();
                finish();
            });
        }
        mPayKeepDialog.show();
    }

    @Override
    public void onBackPressedSupport() {
        // Wallet mode always goes back normally; the purchase sheet shows the keep dialog when the
        // switch equals 1, just as the close button does.
        if (UserManager.getInstance().getBuyGemsCloseWindowsSwitch() != 1 || walletPage >= 0) {
            super.onBackPressedSupport();
        } else {
            showKeepDialog();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing uses the same dialog animations as opening.
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    public void setConfig(BaseResponse<PaymentConfigResponse> baseResponse) {
        // The received configs are cached on every reply. Pages are built from them only if no
        // cached list was shown in initView, so fresh configs appear from the next opening.
        if (baseResponse == null || baseResponse.getData().getConfigs() == null) {
            return;
        }
        ProductCacheManager.getInstance().savePayConfigs(baseResponse.getData().getConfigs());
        if (!hasCache) {
            initPayVp(baseResponse.getData().getConfigs());
        }
    }


    /**
     * Serves a fixed fragment list; setFragments must be called before the adapter is attached,
     * and titles come from customBeans at the same positions.
     */
    private class WalletsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        WalletsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return customBeans.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /** The wallet's two pages, titled in the tabs. */
    private void initWalletPages() {
        findViewById(R.id.img_close).setOnClickListener(v -> finish());
        gemFragment = new WalletsGemFragment();
        diamondsFragment = new WalletsDiamondsFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(gemFragment);
        fragments.add(diamondsFragment);
        customBeans = new ArrayList<>();
        for (int title : new int[]{R.string.wallet_tab_gems, R.string.wallet_tab_exchange}) {
            CustomBean customBean = new CustomBean();
            customBean.setTitle(getString(title));
            customBeans.add(customBean);
        }
        WalletsPagerAdapter adapter = new WalletsPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        RtlViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        // Opens on the page from the intent, 0 for gems and 1 for exchange.
        pager.setCurrentItem(walletPage);
        ((SmartTabLayout) findViewById(R.id.tab_layout)).setViewPager(pager);
    }

    private void initPayVp(ArrayList<PaymentConfigResponse.PaymentConfig> data) {
        // An empty list leaves the pager and header untouched.
        if (data.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        filterConfigs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        Set<String> FBPayUsers = UserManager.getInstance().getPaySdkSet();
        // Each kept config adds one fragment, one tab bean and one filterConfigs entry, so all
        // three share indices.
        for (int i = 0; i < data.size(); i++) {
            PaymentConfigResponse.PaymentConfig config = data.get(i);
            // Channels with interface type 1 are kept only if the user's pay SDK set holds their
            // channel type as a string, and type 10 is always skipped. For channel types 3
            // (interface 1, not in the set), 10 and 5, only 5 gets a page.
            if (config.getInterfaceType() == 1) {
                if (!FBPayUsers.contains(String.valueOf(config.getChannelType()))) {
                    continue;
                }
            }
            if (config.getChannelType() == 10) {
                continue;
            }
            String name = config.getChannelName();
            fragments.add(PayFragment.getInstance(config.getChannelType(), name, "gems_me_wallet", style));
            CustomBean customBean = new CustomBean();
            customBean.setIconUrl(config.getChannelIcon());
            customBean.setSelectColor(config.getBackgroundColor());
            customBean.setChannelChildType(config.getSubChannelType());
            customBean.setTitle(config.getChannelName());
            customBean.setOrder(config.isHot());
            customBeans.add(customBean);

            filterConfigs.add(config);
        }
        WalletsActivity.WalletsPagerAdapter adapter = new WalletsActivity.WalletsPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // The limit equals the page count, so every channel's fragment stays alive while swiping.
        payViewPager.setOffscreenPageLimit(fragments.size());
        payViewPager.setAdapter(adapter);
        payViewPager.setCurrentItem(0);
        // Tab styles let the tab strip drive the pager. Styles 3 and 6 preselect the first
        // channel, show its icon and name, and open the channel dialog from the header.
        switch (style) {
            case 1:
            case 2:
            case 4:
            case 5:
                PayTabViews.setupSimpleTabs(tabLayout, customBeans);
                tabLayout.setViewPager(payViewPager);
                break;
            case 3:
            case 6:
                // If filtering removed every channel, the header keeps its layout defaults and
                // gets no click listener.
                if (filterConfigs.size() > 0) {
                    filterConfigs.get(0).setSelected(true);
                    int drawable = CustomTabLayout.getDrawable(filterConfigs.get(0).getSubChannelType());
                    if (drawable > 0) {
                        imgPayment.setImageResource(drawable);
                    } else {
                        Glide.with(this)
                                .load(filterConfigs.get(0).getChannelIcon())
                                .into(imgPayment);
                    }
                    tvChannelName.setText(filterConfigs.get(0).getChannelName());
                    clPaymentMethod.setOnClickListener((v) -> {
                        // The dialog gets filterConfigs itself, created as an ArrayList in
                        // initPayVp, so its selection flags change on these same objects. Its
                        // CoinValue post comes back to onPayChannelSelectEvent.
                        PayChannelDialog
                                .create(getSupportFragmentManager(), (ArrayList<PaymentConfigResponse.PaymentConfig>) filterConfigs)
                                .show();
                    });
                }
                break;
        }
    }

    /**
     * Request start, completion and network errors change nothing on screen; the view keeps
     * whatever it already shows.
     */
    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }

    @Override
    public void showErrorNetwork() {
    }
}
