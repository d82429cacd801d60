/*
 * The gem store, shown as a translucent activity in one of four layouts chosen by the style extra.
 * Pay channels come from the config cached by ProductCacheManager, which builds the pages at once.
 * The server config requested by loadConfig(1) is always saved back to the cache, but it builds
 * the pages only when there was no cache. Each shown channel becomes a PayFragment2 page plus a
 * tab bean. Closing by the button or back may show a keep dialog instead, and a PurchaseEvent
 * reports the purchase and closes the store.
 */
package com.ixnoria.live.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.Purchase;
import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.DialogPay2Binding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.dialog.PayKeepDialog;
import com.ixnoria.live.ui.pay.contract.ConfigContract;
import com.ixnoria.live.ui.pay.fragment.PayFragment2;
import com.ixnoria.live.ui.pay.presenter.PaymentConfigPresenter;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.FixedTextureVideoView;
import com.ixnoria.live.widget.tab.CustomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseMvpActivity<DialogPay2Binding, ConfigContract.ConfigPresenter, ConfigContract.ConfigView> implements ConfigContract.ConfigView {

    /**
     * Intent extra for the layout style, 0 to 3.
     */
    public static final String INTENT_STYLE = "intent_style";
    /**
     * Intent extra for the channel type whose page opens first.
     */
    public static final String START_TYPE = "START_TYPE";

    private SmartTabLayout tabLayout;
    private RtlViewPager payViewPager;
    private ImageView imgClose, imgViewBg;
    private FixedTextureVideoView videoview;
    /**
     * -1 when no START_TYPE extra was given.
     */
    private int startIndex =  -1;
    private int style = 0;// layout style, 0-3
    private List<CustomBean> customBeans;
    /**
     * Set when the cached config built the pages, so the server reply only refreshes the cache.
     */
    private boolean hasCache;
    private PayKeepDialog mPayKeepDialog;

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /** The flag is not read by this screen. */
    public static void start(Context context, boolean flag) {
        start(context);
    }

    /** Opens the store on the page of the given channel type. */
    public static void startForIndex(Context context, int channelType) {
        context.startActivity(getStartIntent(context).putExtra(START_TYPE, channelType));
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Style and start type are read before super.onCreate, so getContentView sees the clamped
        // style if it is asked during the base setup.
        if (getIntent() != null) {
            style = getIntent().getIntExtra(INTENT_STYLE, 0);
            startIndex = getIntent().getIntExtra(START_TYPE, -1);
            if (style < 0 || style > 3) { //如果超过显示范围默认0
                style = 0;
            }
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
        if ("".equals(Build.MODEL)) {
            getWindow().setFormat(PixelFormat.OPAQUE);
        }
    }


    @Override
    protected void initView() {
        // Pushes 0 to NavigationHistory on open; showKeepDialog pushes 1.
        NavigationHistory.getInstance().pushScrollPosition(0);
        systemBar();
        tabLayout = findViewById(R.id.tab_layout);
        payViewPager = findViewById(R.id.pay_view_pager);
        imgClose = findViewById(R.id.img_close);
        videoview = findViewById(R.id.videoview);
        imgViewBg = findViewById(R.id.img_view_bg);

        imgClose.setOnClickListener(v -> {
                // When this switch is 1, closing shows the keep dialog instead of leaving; back
                // press follows the same rule.
                if (UserManager.getInstance().getBuyGemsCloseWindowsSwitch() == 1) {
                    showKeepDialog();
                } else {
                    finish();
                }
        });
        // The server request goes out first. The cache read below then fills the pages at once,
        // while setConfig handles the reply later.
        mPresenter.loadConfig(1);


        ArrayList<PaymentConfigResponse.PaymentConfig> cache = ProductCacheManager.getInstance().getPayConfigs();
        if (cache != null && cache.size() > 0) {
            hasCache = true;
            initPayVp(cache);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only style 3 plays a muted, looping background video. The still image covers it until
        // 200 ms after playback starts.
        if (style == 3) {
            if (imgViewBg != null && videoview != null) {
                imgViewBg.setVisibility(View.VISIBLE);
                videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + ""));
                videoview.setOnPreparedListener(mediaPlayer -> {
                    new Handler().postDelayed(() -> imgViewBg.setVisibility(View.GONE), 200);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(0, 0);
                    mediaPlayer.start();
                    // Returning true marks every info event as handled.
                    mediaPlayer.setOnInfoListener((mediaPlayer1, i, i1) -> true);
                });
            }
        }
    }

    @Override
    protected int getContentView() {
        switch (style) {
            case 0:
                return R.layout.dialog_pay2;
            case 1:
                return R.layout.dialog_pay21;
            case 2:
                return R.layout.dialog_pay22;
            case 3:
                return R.layout.dialog_pay23;
        }
        // Reached only for a style outside 0 to 3, which onCreate prevents by resetting it to 0.
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event){
        Purchase purchase = event.getPurchase();
        if (purchase != null) {
            GemPurchaseReporter.reportPurchase(purchase);
            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_diamond_purchased), R.drawable.icon_new_correct);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected ConfigContract.ConfigPresenter initPresenter() {
        return new PaymentConfigPresenter();
    }

    @Override
    public void finish() {
        super.finish();
        // The same dialog animation is applied on leaving as on opening.
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    /**
     * The loading and error callbacks do nothing, so a failed config load leaves any cached pages
     * as they are.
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

    @Override
    public void showLoadingError() {

    }

    @Override
    public void setConfig(BaseResponse<PaymentConfigResponse> response) {
        // The configs are cached on every reply, so the next open starts from them.
        if (response != null && response.getData().getConfigs() != null) {
            ProductCacheManager.getInstance().savePayConfigs(response.getData().getConfigs());
            if (!hasCache) {
                initPayVp(response.getData().getConfigs());
            }
        }
    }

    /**
     * Skips channels with interface type 1 whose type is missing from the pay SDK set, and skips
     * channel type 10. For example, types 1, 10 and 3, with 1 enabled, give pages 1 and 3. Each
     * page and its tab bean are added together, so tab i always belongs to page i.
     */
    private void initPayVp(ArrayList<PaymentConfigResponse.PaymentConfig> cache) {
        if (cache.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        Set<String> hint = UserManager.getInstance().getPaySdkSet();

        for (int i = 0; i < cache.size(); i++) {
            PaymentConfigResponse.PaymentConfig paymentConfig = cache.get(i);
            // interface type 1 is shown only for enabled channels
            if (paymentConfig.getInterfaceType()
                    == 1 && !hint.contains(String.valueOf(paymentConfig.getChannelType()))) {
               continue;
            }
            if (paymentConfig.getChannelType() == 10){
                continue;
            }
            String title = paymentConfig.getChannelName();
            fragmentList.add(PayFragment2.getInstance(paymentConfig.getChannelType(), title, "", style));
            CustomBean customBeanTem = new CustomBean();
            customBeanTem.setIconUrl(paymentConfig.getChannelIcon());
            customBeanTem.setSelectColor(paymentConfig.getBackgroundColor());
            customBeanTem.setChannelChildType(paymentConfig.getSubChannelType());
            customBeanTem.setTitle(paymentConfig.getChannelName());
            customBeanTem.setOrder(paymentConfig.isHot());
            customBeans.add(customBeanTem);
        }
        PayPagerAdapter adapter = new PayPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragmentList);
        int index = 0;
        // The first config whose channel type equals startIndex sets the opening page. If none
        // matches, the first page shows.
        for (int i = 0; i < cache.size(); i++) {
            if (cache.get(i).getChannelType() == startIndex) {
                index = i;
                break;
            }
        }
        // Keeps up to two pages on each side of the current one alive.
        payViewPager.setOffscreenPageLimit(2);
        payViewPager.setAdapter(adapter);
        payViewPager.setCurrentItem(index);
        // Styles 1 to 3 use sized tabs, style 0 arrow tabs.
        if (style >= 1 && style <= 3) {
            PayTabViews.setupSizedTabs(tabLayout, customBeans, style);
        } else {
            PayTabViews.setupArrowTabs(tabLayout, customBeans, true);
        }
        // The tab strip is attached last, after the pager has its adapter and the tab beans are
        // built.
        tabLayout.setViewPager(payViewPager);
    }

    /**
     * The presenter asks for this context, for example for network checks.
     */
    @Override public Context getViewContext() {
        return mContext;
    }



    @Override
    public void onBackPressedSupport() {
        if (UserManager.getInstance().getBuyGemsCloseWindowsSwitch() == 1) {
            showKeepDialog();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The dialog is created once and reused. Its button closes both the dialog and the store.
     * Every showing posts "SHOW_KEEP_DIALOG" and pushes 1 to NavigationHistory.
     */
    private void showKeepDialog() {
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_INSUFFICIENT);
            mPayKeepDialog.setOnClickListener(view -> {
                mPayKeepDialog.dismiss();
                PayActivity.this.finish();
            });
        }
        mPayKeepDialog.show();
        EventBus.getDefault().post("SHOW_KEEP_DIALOG");

        NavigationHistory.getInstance().pushScrollPosition(1);
    }

    private class PayPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must be set before the adapter is attached to the pager, because getCount reads it.
         */
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public PayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            // Titles come from customBeans by the same position, which matches because pages and
            // beans are added in step.
            return customBeans.get(position).getTitle();
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
