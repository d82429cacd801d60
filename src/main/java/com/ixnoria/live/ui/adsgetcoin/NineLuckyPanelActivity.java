/*
 * Runs the nine-slot lucky panel screen. It loads the panel data when it starts, and each play
 * goes ad, then spin, then result. When the panel asks for an ad, loadAd shows a rewarded ad, and
 * closing that ad starts the spin. The spin start asks the presenter for the reward, the reward
 * result sets the tile where the spin stops, and the spin end opens the result dialog. adsCallback
 * is registered on each ad request and unregistered after each ad and on destroy.
 */
package com.ixnoria.live.ui.adsgetcoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.DialogNineLuckyPanelBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.LuckyPanelInfo;
import com.ixnoria.live.network.bean.LuckyPanelReward;
import com.ixnoria.live.ui.adsgetcoin.contract.AdRewardContract;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRewardItem;
import com.ixnoria.live.ui.adsgetcoin.presenter.AdRewardPresenterImpl;
import com.ixnoria.live.widget.ToastHelper;

import java.util.HashMap;

public class NineLuckyPanelActivity extends BaseMvpActivity<DialogNineLuckyPanelBinding, AdRewardContract.AdRewardPresenter, AdRewardContract.AdRewardView> implements AdRewardContract.AdRewardView {

    private CoinRewardItem nineLuckyPanelBean;

    /**
     * True from an ad request in loadAd until onLoaded shows the ad; while it is true, a
     * successful load shows the ad at once.
     */
    private boolean requestNewAds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        systemBar(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The panel stays empty and startSpin returns early until requestInfoSucceed passes this
        // data to the view.
        mPresenter.requestLuckyPanelInfo();
    }

    @Override
    protected void initView() {
        // 设置游戏监听器
        mBinding.luckyView.setGameListener(new NineLuckyPanelListener() {
            @Override
            public void onAdRequested() {
                loadAd();
            }

            @Override
            public void onSpinStarted() {
                mPresenter.requestLuckyPanelReward();
            }

            @Override
            public void onSpinFinished() {
                showRewardDialog();
            }
        });

        // 关闭按钮点击监听器
        mBinding.ivClose.setOnClickListener(v -> onBackPressed());
    }

    private AdManagerProvider.AdEventListener adsCallback = new AdManagerProvider.AdEventListener() {
        @Override
        public void onHidden(boolean rewarded) {
            // Starts the spin whether or not the rewarded flag is true. It then detaches this
            // callback and preloads the next ad so the following tap can show one without waiting.
            NineLuckyPanelActivity.this.startGame();
            AdManagerProvider.getInstance(NineLuckyPanelActivity.this).unregisterCallback(AdKeys.luckyPanelAd, adsCallback);
            AdManagerProvider.getInstance(NineLuckyPanelActivity.this).loadRewardedAd(AdKeys.luckyPanelAd);
        }

        @Override
        public void onDisplayFailed() {
            // Clears the center tile's spinner so it can be tapped again; no spin starts on this
            // path.
            super.onDisplayFailed();
            mBinding.luckyView.setLoadingAd(false);
            ToastHelper.show(SocialApplication.getContext().getString(R.string.ad_load_fail));
            MobclickAgent.onEvent(getApplicationContext(), "spin_ad_load_failed");
        }

        @Override
        public void onLoaded(boolean success) {
            // Acts only while a request from loadAd is pending; the readiness check keeps a
            // success report from triggering a show of an ad that is not ready.
            if (success && AdManagerProvider.getInstance(NineLuckyPanelActivity.this).isRewardedReady(AdKeys.luckyPanelAd) && requestNewAds) {
                mBinding.luckyView.setLoadingAd(false);
                AdManagerProvider.getInstance(NineLuckyPanelActivity.this).showRewardedAd(AdKeys.luckyPanelAd); // Show the rewarded video immediately
                requestNewAds = false;
            }
        }
    };

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        mBinding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback so the provider no longer calls into this destroyed activity's
        // views.
        AdManagerProvider.getInstance(this).unregisterCallback(AdKeys.luckyPanelAd, adsCallback);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_nine_lucky_panel;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    private void startGame() {
        mBinding.luckyView.startSpin();
    }

    private void showRewardDialog() {
        // The 800 ms delay keeps the landed tile visible before the result covers it. If no reward
        // item was matched, the item is null and the dialog dismisses itself.
        mBinding.getRoot().postDelayed(() -> NineLuckyPanelRewardDialog.create(getSupportFragmentManager(), nineLuckyPanelBean).show(), 800);
    }

    @Override
    public void requestInfoSucceed(BaseResponse<LuckyPanelInfo> response) {
        mBinding.luckyView.setData(response.getData());
    }

    @Override
    public void requestRewardSucceed(BaseResponse<LuckyPanelReward> response) {
        // applyReward also sets the tile the spin must stop on; a null result means no tile
        // matched, and nothing is logged.
        nineLuckyPanelBean = mBinding.luckyView.applyReward(response.getData());
        if (nineLuckyPanelBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("number", String.valueOf(nineLuckyPanelBean.getAmount()));
        // Limit 1 reports one analytics event and every other limit reports the other, each with
        // the amount as "number".
        if (nineLuckyPanelBean.getLimit() == 1) {
            MobclickAgent.onEvent(getApplicationContext(), "get_free_gem", map);
        } else {
            MobclickAgent.onEvent(getApplicationContext(), "get_free_diamond", map);
        }
    }
    
	private void loadAd()
    {
        // Taps during a spin are ignored so a second ad cannot start over a running spin.
        if(mBinding.luckyView.isSpinning()) return;
        AdManagerProvider.getInstance(this).registerCallback(AdKeys.luckyPanelAd, adsCallback);
        // If the ad is not ready, the center tile shows a spinner. showRewardedAd is still called,
        // and because requestNewAds is set, onLoaded shows the ad once it loads.
        if(!AdManagerProvider.getInstance(this).isRewardedReady(AdKeys.luckyPanelAd))
		{
            mBinding.luckyView.setLoadingAd(true);
		}
        else {
            mBinding.luckyView.setLoadingAd(false);
        }
        AdManagerProvider.getInstance(this).showRewardedAd(AdKeys.luckyPanelAd);
        this.requestNewAds = true;
    }

    @Override
    protected AdRewardContract.AdRewardPresenter initPresenter() {
        return new AdRewardPresenterImpl();
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, NineLuckyPanelActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
