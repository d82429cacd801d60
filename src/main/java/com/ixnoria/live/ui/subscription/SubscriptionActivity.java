/*
 * Shows the VIP purchase screen: an auto-advancing promo banner with dot indicators, and a pager
 * with one SubscriptionFragment per payment channel. That pager is built at once from cached
 * configs, or else from the network answer. Continue takes the item of the visible channel
 * fragment and picks one of three routes by its type: Google Play billing, an in-app exchange, or
 * a server order whose pay link opens in a web page. Replies come back through the PaymentView
 * callbacks and EventBus events, and confirmed purchases and exchanges end in finish(). finish()
 * logs the close and may show an interstitial ad. The style extra picks one of three layouts and
 * whether channels are chosen through tabs or a channel dialog.
 */
package com.ixnoria.live.ui.subscription;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.bumptech.glide.Glide;
import com.cloud.im.util.LogUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdManager;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.ads.RandomUtil;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.data.SubscriptionCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.helper.LiveEligibilityChecker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.network.bean.SubscriptionResponse;
import com.ixnoria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.ixnoria.live.ui.dialog.PayKeepDialog;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.order.OrderRecordsActivity;
import com.ixnoria.live.ui.pay.PayTabViews;
import com.ixnoria.live.ui.payment.contract.PaymentContract;
import com.ixnoria.live.ui.payment.presenter.PaymentPresenterImpl;
import com.ixnoria.live.ui.subscription.adapter.SubscriptionBannerPageAdapter2;
import com.ixnoria.live.ui.subscription.fragment.SubscriptionFragment;
import com.ixnoria.live.ui.wallets.CoinValue;
import com.ixnoria.live.ui.wallets.PayChannelDialog;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.tab.CustomBean;
import com.ixnoria.live.widget.tab.CustomTabLayout;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionActivity extends BaseMvpActivity<ViewDataBinding, PaymentContract.PaymentPresenter, PaymentContract.PaymentView> implements ViewPager.OnPageChangeListener, PaymentContract.PaymentView {
    /**
     * A POSITION value marking an opening from the new-user flow; Continue and finish() log extra
     * new-user events for it.
     */
    public static final int FROM_NEW_USER = 10000;
    /**
     * Where the screen was opened from, read from the POSITION extra. It picks the first banner
     * page and is sent with the tracking events; initBannerVP may lower it from 7 to 6.
     */
    private int mPosition;
    private RtlViewPager viewPager;
    private LinearLayout dotContainer;
    private SubscriptionBannerPageAdapter2 subscriptionBannerPageAdapter;
    /**
     * Banner page ids shown in the top pager; its size is the period used to map pager items to
     * dots.
     */
    private List<Integer> integers;
    private ImageView imgClose;
    private ConstraintLayout clContinue;
    private Disposable mTimerSubscribe;
    /**
     * mFragments, customBeans and filterConfigs are filled together in initPayVp, so one index
     * names the same channel in all three. The pay pager, its tab titles and
     * onPayChannelSelectEvent rely on this.
     */
    private ArrayList<Fragment> mFragments;
    private SmartTabLayout tabLayout;
    private List<CustomBean> customBeans;
    private List<PaymentConfigResponse.PaymentConfig> filterConfigs;
    private RtlViewPager payViewPager;
    /**
     * Channel title saved by clickContinue for the web page opened in setData.
     */
    private String mTitle;
    private ValueAnimator mAnimator;
    private ImageView viewGuide;
    private CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Layout version, kept in 1 to 3 by onCreate.
     */
    private int style = 1;
    /**
     * True when initPayVp ran from SubscriptionCache, so setConfig only stores fresh configs
     * instead of rebuilding the pager.
     */
    private boolean hasCache;
    private PublicDialog mExchangeError;
    private ImageView imgOrder;
    private ConstraintLayout clPaymentMethod;
    private ImageView imgPayment;
    private TextView tvChannelName;
    public static final String INTENT_STYLE = "intent_style";
    private String mSource;
    /**
     * Set once the keep dialog has shown. From then on, vip_click carries sub_source keep_vip and
     * createOrder gets 1 as its last argument.
     */
    private boolean isKeepDialog;
    private PayKeepDialog mPayKeepDialog;
    /**
     * Reused buffer holding the sku ids of the visible Google Play fragment, refilled on each
     * purchase attempt.
     */
    private List<String> sku = new ArrayList<>();
    /**
     * Channel type from START_TYPE, -1 when absent; initPayVp opens on the first shown channel of
     * this type.
     */
    private int startIndex = -1;

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /** position: where the screen was opened from (the banner page shown first, the tracked position). */
    public static void start(Context context, int position) {
        context.startActivity(getStartIntent(context).putExtra("POSITION", position));
    }

    /** Opens the screen on the page of the given channel type. */
    public static void startForIndex(Context context, int channelType) {
        context.startActivity(getStartIntent(context).putExtra("START_TYPE", channelType));
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // style is settled before super.onCreate. getContentView maps only 1, 2 and 3 to a layout,
        // so any other value, such as 0 or 4, falls back to 1.
        if (getIntent() != null) {
            style = getIntent().getIntExtra(INTENT_STYLE, 1);
            if (style < 1 || style > 3) {
                style = 1;
            }
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    protected void initView() {
        //记录跳转来源
        NavigationHistory.getInstance().pushPageIndex(0);
        // mSource feeds the source field of vip_show here and of vip_click later. It is also
        // passed to createOrder and to pushTab before a Play purchase.
        mSource = NavigationHistory.getInstance().popPage();
        HashMap<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(mPosition));
        if (!TextUtils.isEmpty(mSource)) {
            map.put("source", mSource);
        }
        UserManager.getInstance().setLastClickVipPosition(mPosition);
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_show", map);
        AppsFlyerTracker.getInstance().trackEvent("vip_show");
        FirebaseTracker.getInstance().trackEventWithParams("vip_show", map);
        StatsTracker.getInstance().trackEvent("vip_show", map);
        BehaviorTracker.getInstance().track("k_vip_show");

        systemBar();
        viewPager = findViewById(R.id.view_pager);
        dotContainer = findViewById(R.id.dot_container);
        tabLayout = findViewById(R.id.tab_layout);
        payViewPager = findViewById(R.id.pay_view_pager);
        clContinue = findViewById(R.id.cl_continue);
        imgClose = findViewById(R.id.img_close);
        imgOrder = findViewById(R.id.img_order);
        viewGuide = findViewById(R.id.view_guide);

        clPaymentMethod = findViewById(R.id.cl_payment_method);
        imgPayment = findViewById(R.id.img_payment);
        tvChannelName = findViewById(R.id.tv_channel_name);
        //初始化推广位
        initBannerVP();
        // Closing follows the same rule as back: when the close-window switch is 1, the keep
        // dialog appears instead of finishing.
        imgClose.setOnClickListener(view -> {
            if (UserManager.getInstance().getBuyVipCloseWindowsSwitch() == 1) {
                showKeepDialog();
            } else {
                finish();
            }
        });
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        clContinue.setOnClickListener(v -> clickContinue(v));
        // Configs are requested on every opening. Cached ones, if any, build the pager at once,
        // and the network answer in setConfig then only refreshes the cache for the next opening.
        mPresenter.loadPaymentConfig(2);
        ArrayList<PaymentConfigResponse.PaymentConfig> configs = SubscriptionCache.getInstance().getConfigs();
        if (configs != null && configs.size() > 0) {
            hasCache = true;
            initPayVp(configs);
        }
        animContinue();
        imgOrder.setOnClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "order_vip_click");
            OrderRecordsActivity.start(this);
        });
    }

    private void showKeepDialog() {
        // Built once and reused; its button closes both the dialog and the screen.
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_VIP);
            mPayKeepDialog.setOnClickListener(v -> {
                mPayKeepDialog.dismiss();
                finish();
            });
        }
        mPayKeepDialog.show();
        isKeepDialog = true;
        NavigationHistory.getInstance().pushPageIndex(1);
    }

    private void animContinue() {
        // The guide view pulses around its base width, which is 88% of the screen width minus
        // 20dp. At factor 1 it is baseWith wide, baseWith*45/335 high and at alpha 0.48. At factor
        // 1.4 it is about 0.4*dp(63) wider, baseWith*63/335 high and at alpha 0. The cycle then
        // restarts every second with ease-in-out timing.
        float baseWith = ScreenUtils.getScreenWidth() * 0.88f - ScreenUtils.dp(20);
        mAnimator = ValueAnimator.ofFloat(1f, 1.4f);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewGuide.getLayoutParams();
        mAnimator.addUpdateListener(animation -> {
            float factor = (float) animation.getAnimatedValue();
            params.width = (int) (baseWith + (factor - 1) * ScreenUtils.dp((int) (45 * factor)));
            params.height = (int) (baseWith / 335 * 45 * factor);
            viewGuide.setAlpha((1.4f - factor) * 1.2f);
            viewGuide.setLayoutParams(params);
        });
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    private void clickContinue(View v) {
        BehaviorTracker.getInstance().track("k_vip_click");
        // k_vip_click is tracked before the empty-pager check, so it counts taps even when no
        // channel page exists.
        if (mPosition == FROM_NEW_USER) {
            FirebaseTracker.getInstance().logEvent("vip_buy_new_user_window_confirm");
            StatsTracker.getInstance().trackEvent("vip_buy_new_user_window_confirm");
        }
        Map<String, Object> params = new HashMap<>();
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        // Only the first fragment reporting isVisable() is used. With none visible, nothing is
        // bought and no vip_click is logged.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof SubscriptionFragment) {
                boolean supportVisible = ((SubscriptionFragment) fragment).isVisable();
                if (supportVisible) {
                    // Type 1 goes to Google Play billing, type 10 to exchangeVip, and any other
                    // type to a server order paid on a web page; af_channel records which route
                    // was taken.
                    if (((SubscriptionFragment) fragment).getType() == 1) {
                        params.put("af_channel", "GOOGLE");
                        sendGPSubscription((SubscriptionFragment) fragment);
                    } else if (((SubscriptionFragment) fragment).getType() == 10) {
                        params.put("af_channel", "Gaga");
                        sendExchangeVIP((SubscriptionFragment) fragment);
                    } else {
                        params.put("af_channel", "PAYPAL");
                        mTitle = ((SubscriptionFragment) fragment).getTitle();
                        sendH5Subscription((SubscriptionFragment) fragment);
                    }
                    if (!TextUtils.isEmpty(mSource)) {
                        params.put("source", mSource);
                    }
                    if (isKeepDialog) {
                        params.put("sub_source", "keep_vip");
                    }
                    // vip_click is logged as soon as a route is started, even if that route then
                    // stops with the error toast for a missing item, sku or detail.
                    AppsFlyerTracker.getInstance().trackEvent("vip_click", params);
                    FirebaseTracker.getInstance().logEvent("vip_click", params);
                    StatsTracker.getInstance().logEventWithParams("vip_click", params);
                    break;
                }
            }
        }
    }

    private void sendExchangeVIP(SubscriptionFragment fragment) {
        // A missing fragment or item only shows the service-error toast. The loading dialog
        // appears only after exchangeVip has been called, and setExchangeVIP handles the reply.
        if (fragment == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        SubscriptionResponse item = fragment.getSubscriptionData();
        if (item == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_gem_continue");
        sendEvent(item.getPlatformProductId());
        mPresenter.exchangeVip(item.getId());
        mCommonLoadingDialog.show();
    }

    private void sendH5Subscription(SubscriptionFragment fragment) {
        if (fragment == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        SubscriptionResponse item = fragment.getSubscriptionData();
        if (item == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        sendEvent(item.getPlatformProductId());
        // The last argument tells the server whether the keep dialog was shown. The reply reaches
        // setData, which opens the pay link.
        mPresenter.createOrder(item.getPlatformProductId(), item.getId(), mSource, isKeepDialog ? 1 : 0);
        mCommonLoadingDialog.show();
    }

    private void initPayVp(ArrayList<PaymentConfigResponse.PaymentConfig> configs) {
        // With no configs, mFragments keeps its previous value, null on first use, so
        // clickContinue returns early.
        if (configs.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        filterConfigs = new ArrayList<>();
        mFragments = new ArrayList<>();
        Set<String> selectedChannels = UserManager.getInstance().getPaySdkSet();
        for (int i = 0; i < configs.size(); i++) {
            PaymentConfigResponse.PaymentConfig config = configs.get(i);
            // Channels of interface type 1 are kept only when their channel type, as a string, is
            // in the user's pay SDK set; other interface types are always kept. Example: with the
            // set {"1"}, channel types 1 and 2 of interface type 1 leave only type 1.
            if (config.getInterfaceType() == 1 && !selectedChannels.contains(String.valueOf(config.getChannelType()))) {
                continue;
            }
            String name = config.getChannelName();
            mFragments.add(SubscriptionFragment.getInstance(config.getChannelType(), name, style));
            CustomBean bean = new CustomBean();
            bean.setIconUrl(config.getChannelIcon());
            bean.setSelectColor(config.getBackgroundColor());
            bean.setChannelChildType(config.getSubChannelType());
            bean.setTitle(config.getChannelName());
            bean.setOrder(config.isHot());
            customBeans.add(bean);
            filterConfigs.add(config);
        }
        // setFragments must come before the pager uses the adapter, since getCount and getItem
        // read that list.
        SubscriptionPagerAdapter pagerAdapter = new SubscriptionPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(mFragments);
        payViewPager.setOffscreenPageLimit(2);
        payViewPager.setAdapter(pagerAdapter);
        // The starting page is the first shown channel whose type equals the START_TYPE extra,
        // and otherwise 0.
        int start = 0;
        for (int i = 0; i < filterConfigs.size(); i++) {
            if (filterConfigs.get(i).getChannelType() == startIndex) {
                start = i;
                break;
            }
        }
        // Example: START_TYPE 5 with shown channel types [1, 5, 3] opens page 1. With no extra,
        // startIndex is -1 and page 0 opens.
        payViewPager.setCurrentItem(start);
        payViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Styles 1 and 2 show a tab strip bound to the pay pager. Style 3 shows the first
        // channel's icon and name in one row instead, and tapping the row opens PayChannelDialog
        // with the filtered list. onPayChannelSelectEvent later moves the pager and updates that
        // same row.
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
                if (filterConfigs.size() > 0) {
                    filterConfigs.get(0).setSelected(true);
                    // A positive value from getDrawable is a bundled icon resource; otherwise
                    // Glide loads the channel's icon URL into the row.
                    int drawable = CustomTabLayout.getDrawable(filterConfigs.get(0).getSubChannelType());
                    if (drawable > 0) {
                        imgPayment.setImageResource(drawable);
                    } else {
                        Glide.with(this).load(filterConfigs.get(0).getChannelIcon()).into(imgPayment);
                    }
                    tvChannelName.setText(filterConfigs.get(0).getChannelName());
                    clPaymentMethod.setOnClickListener(v -> {
                        PayChannelDialog.create(getSupportFragmentManager(), (ArrayList<PaymentConfigResponse.PaymentConfig>) filterConfigs).show();
                    });
                }
                break;
        }

    }

    /**
     * Serves mFragments to the pay pager, with each tab titled from customBeans at the same index.
     */
    private class SubscriptionPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public SubscriptionPagerAdapter(FragmentManager fm) {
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

    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            // Both reads fall back to defaults: 0 for POSITION and -1 for START_TYPE.
            mPosition = intent.getIntExtra("POSITION", 0);
            startIndex = intent.getIntExtra("START_TYPE", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PaymentContract.PaymentPresenter initPresenter() {
        return new PaymentPresenterImpl();
    }

    @Override
    protected int getContentView() {
        int id = 0;
        //根据style来确定使用哪一版
        switch (style) {
            case 1:
                id = R.layout.dialog_subscription1;
                break;
            case 2:
                id = R.layout.dialog_subscription2;
                break;
            case 3:
                id = R.layout.dialog_subscription3;
                break;
        }
        return id;
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        // Closes the loading dialog shown by sendExchangeVIP and sendH5Subscription.
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void setData(BaseResponse<PayPalResponse> response) {
        // Opens the pay link in H5GameActivity, titled with the mTitle saved by clickContinue; an
        // empty link only shows a toast.
        if (response != null) {
            String link = response.getData().getPayLink();
            if (TextUtils.isEmpty(link)) {
                ToastUtils.show(false, getString(R.string.service_error),
                        R.drawable.icon_new_fault);
            } else {
                H5GameActivity.start(SocialApplication.getContext(), link, mTitle);
            }
        }
    }

    @Override
    public void setConfig(BaseResponse<PaymentConfigResponse> response) {
        // Configs are always cached for the next opening. The pager is built from them only when
        // initView used no cached list, so a screen already built from cache is not rebuilt.
        if (response == null || response.getData().getConfigs() == null) {
            return;
        }
        SubscriptionCache.getInstance().saveConfigs(response.getData().getConfigs());
        if (!hasCache) {
            initPayVp(response.getData().getConfigs());
        }
    }

    @Override
    public void setExchangeVIP(BaseResponse<String> response) {
        if (response != null) {
            // Status 200 confirms the exchange and closes the screen, and status 1003 opens the
            // dialog offering ADGetCoinActivity. Any other status does nothing here.
            if (response.getStatus() == 200) {
                ToastUtils.show(false, getString(R.string.toast_exchange_vip), R.drawable.icon_new_correct);
                finish();
            }
            if (response.getStatus() == 1003) {
                showErrorDialog();
            }
        }
    }

    private void showErrorDialog() {
        // Created once; the listeners are set again on each call, with the same effect each time.
        if (mExchangeError == null) {
            mExchangeError = PublicDialog.create(getSupportFragmentManager(), true, true
                    , getString(R.string.exchange_dialog_title), getString(R.string.exchange_dialog_content)
                    , getString(R.string.exchange_dialog_ok), getString(R.string.exchange_dialog_cancel));
        }
        mExchangeError.setCancelOnclickListener(v -> {
            mExchangeError.dismiss();
        });
        // OK opens ADGetCoinActivity and closes both the dialog and this screen.
        mExchangeError.setOKOnclickListener(v -> {
            ADGetCoinActivity.start(this);
            mExchangeError.dismiss();
            finish();
        });
        mExchangeError.show();
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner timer stops while paused unless the screen is finishing, in which case
        // onDestroy stops it; onResume starts a new one.
        if (!isFinishing()) {
            stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    private void initBannerVP() {
        // Pages 0 to 5 are always shown. Page 6 appears only when the screen was opened from
        // position 6, and page 7 only for live-eligible users.
        integers = new ArrayList<>();
        integers.add(0);
        integers.add(1);
        integers.add(2);
        integers.add(3);
        integers.add(4);
        integers.add(5);
        boolean isInterEventLove = false;
        if (mPosition == 6) {
            isInterEventLove = true;
            integers.add(6);
        }
        if (LiveEligibilityChecker.getInstance().isLiveEligible()) {
            integers.add(7);
            // When 7 is added without 6, it sits at list index 6, so position 7 is lowered to 6 to
            // select it. With [0,1,2,3,4,5,7], the item is 1000*7+6 = 7006, and 7006 % 7 = 6 gives
            // entry 7.
            if (!isInterEventLove && mPosition == 7) {
                mPosition--;
            }
        }
        subscriptionBannerPageAdapter = new SubscriptionBannerPageAdapter2(integers);
        viewPager.setAdapter(subscriptionBannerPageAdapter);
        viewPager.addOnPageChangeListener(this);

        // The item is 1000 whole rounds of the list plus mPosition, so item % size gives
        // mPosition, which is what initDots and onPageSelected expect. A larger mPosition wraps:
        // FROM_NEW_USER with six pages gives item 16000, shown as dot 4.
        viewPager.setCurrentItem(1000 * integers.size() + mPosition);
        initDots();
    }

    /**
     * Called on each tick of the 3-second timer to move the banner forward one page, wrapping to
     * item 0 past the adapter's last item. It does nothing when the adapter is missing, scrolling
     * is off or the list is empty.
     */
    public void updateIndex() {
        if (subscriptionBannerPageAdapter == null) {
            return;
        }
        if (!subscriptionBannerPageAdapter.isScrollEnable()) {
            return;
        }
        if (integers.size() <= 0) {
            return;
        }
        int index = viewPager.getCurrentItem() + 1;
        if (index >= subscriptionBannerPageAdapter.getCount()) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Adds one dot per banner page. The current page's dot (item % size) is selected and sized by
     * its drawable through WRAP_CONTENT; the others are 5dp squares, and each dot has a 5dp right
     * margin.
     */
    private void initDots() {
        dotContainer.removeAllViews();
        int bannerListSize = integers.size();
        int curPagePositionTemp = viewPager.getCurrentItem();
        for (int i = 0; i < bannerListSize; i++) {
            ImageView imageView = new ImageView(this);
            int size = ScreenUtils.dp(5);
            imageView.setBackgroundResource(R.drawable.new_banner_tab_vip);
            LinearLayout.LayoutParams layoutParam;
            if (curPagePositionTemp % bannerListSize == i) {
                layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParam = new LinearLayout.LayoutParams(size, size);
            }
            layoutParam.rightMargin = size;
            dotContainer.addView(imageView, layoutParam);
            imageView.setSelected(curPagePositionTemp % bannerListSize == i);
        }
    }

    /**
     * Resizes the existing row with the same rules as initDots; onPageSelected has already reduced
     * the index modulo the page count.
     */
    private void updateDots(int curPagePositionTemp) {
        int childCount = dotContainer.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View imageView = dotContainer.getChildAt(i);
            int size = ScreenUtils.dp(5);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (curPagePositionTemp == i) {
                layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParam.width = size;
                layoutParam.height = size;
            }
            imageView.setLayoutParams(layoutParam);
            imageView.setSelected(curPagePositionTemp == i);
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String message) {
        // EventBus string messages: the two timer messages start or stop the banner timer, and
        // EVENT_PAYPAL_SUCCESS closes the screen. Other strings are ignored.
        switch (message) {
            case "START_ONLINE_BANNER_TIMER":
                startTimer();
                break;
            case "STOP_ONLINE_BANNER_TIMER":
                stopTimer();
                break;
            case "EVENT_PAYPAL_SUCCESS":
                finish();
                break;
        }
    }

    private void stopTimer() {
        RxUtils.dispose(mTimerSubscribe);
    }

    private void startTimer() {
        // Stopping first keeps at most one timer running. The first tick comes after 3 s, then one
        // every 3 s, on the main thread; errors are swallowed.
        stopTimer();
        mTimerSubscribe = io.reactivex.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    updateIndex();
                }, throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent2 event) {
        // Only a completed purchase is handled. It is reported through SubscriptionHelper,
        // confirmed with a toast, and then the screen closes.
        if (event.getPurchased()) {
            SubscriptionHelper.reportPurchase(event.getPurchase());
            ToastUtils.show(false, ResourceUtils.getInstance().getString(R.string.toast_membership_purchased),
                    R.drawable.icon_new_correct);
            finish();
        }
    }

    @Subscribe
    public void onPayChannelSelectEvent(CoinValue value) {
        // The value is a page index into filterConfigs, and negative or out-of-range values are
        // ignored. If the icon or name view is null, only the page moves.
        if (payViewPager != null && value != null && filterConfigs != null && value.getValue() >= 0 && value.getValue() < filterConfigs.size()) {
            payViewPager.setCurrentItem(value.getValue());
            if(imgPayment == null || tvChannelName == null) {
                return;
            }
            int drawable = CustomTabLayout.getDrawable(filterConfigs.get(value.getValue()).getSubChannelType());
            if (drawable > 0) {
                imgPayment.setImageResource(drawable);
            } else {
                Glide.with(this).load(filterConfigs.get(value.getValue()).getChannelIcon()).into(imgPayment);
            }
            tvChannelName.setText(filterConfigs.get(value.getValue()).getChannelName());
        }
    }

    private void sendGPSubscription(SubscriptionFragment fragment) {               //GP orde
        if (fragment == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        // Takes the sku id at the fragment's selected position and looks it up by b() among
        // BillingManager's skuDetails. With no sku ids or no matching detail, only the error toast
        // shows.
        int selectedPosition = fragment.getSelectedPosition();
        sku.clear();
        sku.addAll(fragment.getSku());
        if (sku.size() == 0) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        String id = sku.get(selectedPosition);
        BillingManager billingManager = BillingManager.getInstance(this);
        com.android.billingclient.api.SkuDetails detail = null;
        if (billingManager.skuDetails != null && billingManager.skuDetails.size() > 0) {
            for (int i = 0; i < billingManager.skuDetails.size(); i++) {
                com.android.billingclient.api.SkuDetails candidate = billingManager.skuDetails.get(i);
                if (TextUtils.equals(id, candidate.b())) {
                    detail = candidate;
                    break;
                }
            }
        }
        if (detail == null) {
            ToastUtils.show(false, getResources().getString(R.string.toast_service_error),
                    R.drawable.icon_new_fault);
            return;
        }
        sendEvent(id);
        NavigationHistory.getInstance().pushTab(mSource);
        billingManager.launchPurchaseFlow(this, detail, null);
    }

    private void sendEvent(String id) {
        // Empty ids log nothing; otherwise vip_item_continue carries the product id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("platformProductId", id);
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_item_continue", params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the banner pager reports here, since the pay pager has its own listener; the item
        // is reduced modulo the page count to pick the dot.
        updateDots(position % integers.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finish() {
        if (mPosition == FROM_NEW_USER) {
            FirebaseTracker.getInstance().logEvent("vip_buy_new_user_window_cancel");
            StatsTracker.getInstance().trackEvent("vip_buy_new_user_window_cancel");
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_dialog_close");
        checkShowAd();
        super.finish();
        EventBus.getDefault().post("EVENT_FINISH_CALLING_NO_VIP");
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // The animator repeats without end, so it is cancelled here and its listeners removed.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }

    private void checkShowAd() {
        if (AdManagerProvider.isAdFree()) {
            return;
        }
        MobclickAgent.onEvent(this, "inter_vip_finish");
        boolean isShowAd = false;
        // An ad is tried when today's count is at most the limit and the random draw is below the
        // rate. With rate 30, a draw of 29 passes and 30 fails. With limit 3, counts 0 through 3
        // pass, so four shows fit.
        int random = RandomUtil.randomInt(0, 100);
        long adInterVipRate = UserManager.getInstance().getAdInterVipRate();
        long adInterVipToday = UserManager.getInstance().getAdInterVipToday();
        long adInterVipLimit = UserManager.getInstance().getAdInterVipLimit();
        if (adInterVipToday <= adInterVipLimit && random < adInterVipRate) {
            isShowAd = true;
        }
        LogUtils.info("ad vip", "adInterVipRate = " + adInterVipRate);
        LogUtils.info("ad vip", "adInterVipToday = " + adInterVipToday);
        LogUtils.info("ad vip", "adInterVipLimit = " + adInterVipLimit);
        LogUtils.info("ad vip", "random = " + random);
        LogUtils.info("ad vip", "isShowAd = " + isShowAd);
        if (isShowAd) {
            MobclickAgent.onEvent(this, "inter_vip_show");
            // Only a ready ad is shown and counted, and its callback loads the next ad once it is
            // hidden. If none is ready, one is loaded for a later close.
            if (AdManagerProvider.getInstance(this).isInterstitialReady(AdKeys.AD_KEY_VIP_INTERSTITIAL)) {
                AdManager adManagerProvider = AdManagerProvider.getInstance(this);
                adManagerProvider.registerCallback(AdKeys.AD_KEY_VIP_INTERSTITIAL, new AdManagerProvider.AdEventListener() {
                    @Override
                    public void onLoaded(boolean success) {
                    }

                    @Override
                    public void onHidden(boolean isShown) {
                        AdManagerProvider.getInstance(SubscriptionActivity.this).loadInterstitialAd(AdKeys.AD_KEY_VIP_INTERSTITIAL);
                    }
                });
                adManagerProvider.showInterstitialAd(AdKeys.AD_KEY_VIP_INTERSTITIAL);
                UserManager.getInstance().incrementAdInterVipToday();
                MobclickAgent.onEvent(this, "inter_vip_show_success");
            } else {
                AdManagerProvider.getInstance(this).loadInterstitialAd(AdKeys.AD_KEY_VIP_INTERSTITIAL);
                MobclickAgent.onEvent(this, "inter_vip_show_failed");
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back follows the close button: when the switch is 1, the keep dialog appears instead of
        // leaving.
        if (UserManager.getInstance().getBuyVipCloseWindowsSwitch() != 1) {
            super.onBackPressedSupport();
        } else {
            showKeepDialog();
        }
    }
}
