/*
 * Runs the free-gems screen, which shows the coin balance, a rewarded-video entry, an offer-wall
 * entry, a subscribe-or-buy button and a paged history of coin records. initView wires the ad
 * callbacks, click handlers and list, then asks for the first page. fetchPusherList drives paging
 * through the presenter, which calls back into loadRequestStarted, loadRequestCompleted,
 * showRefresh, showLoadMore and the error methods. Each refresh also calls requestStatus, whose
 * answer either enables the video or starts a countdown that asks for status again when it ends. A
 * finished rewarded ad asks the server for the reward, and the reward dialog's OK button reloads
 * status and list.
 */
package com.ixnoria.live.ui.adsgetcoin;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cloud.im.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.ads.RandomUtil;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.databinding.GetCoinActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.adsgetcoin.adapter.ADGetCoinAdapte;
import com.ixnoria.live.ui.adsgetcoin.contract.AccountBillContract;
import com.ixnoria.live.ui.adsgetcoin.model.AdWatchInfo;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRecord;
import com.ixnoria.live.ui.adsgetcoin.presenter.AccountBillPresenterImpl;
import com.ixnoria.live.ui.message.dialog.VideoRewardDialog;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.Logger;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.fyber.FyberOffers;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ADGetCoinActivity
        extends BaseMvpActivity<GetCoinActivityBinding, AccountBillContract.AccountBillPresenter, AccountBillContract.AccountBillView>
        implements AccountBillContract.AccountBillView {
    /**
     * Created anew for each reward request and dismissed in both the success and error callbacks.
     */
    CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Holds the status request and is disposed from inside that request's own callbacks.
     */
    Disposable dispose;
    Disposable subscribe;
    /**
     * Latest status data. It stays null until the first status response arrives, and while it is
     * null a tap on the video item only shows the "no ads" toast.
     */
    AdWatchInfo statusBean;
    ADGetCoinAdapte adGetCoinAdapte;
    /**
     * 1-based page index. fetchPusherList resets it to 1 on a refresh and increments it for each
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Countdown until ads are available again. setTime replaces it and onDestroy cancels it.
     */
    CountDownTimer timer;
    private ValueAnimator mAnimator;
    private VideoRewardDialog videoRewardDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ADGetCoinActivity.class);
        context.startActivity(intent);
    }

    /**
     * initADS registers the rewarded callback and may start a load before changeWatchVideoState
     * reads readiness. checkLoadAd preloads the interstitial so it can be ready when finish calls
     * checkShowAd.
     */
    @Override
    protected void initView() {
        systemBar();
        FyberOffers.showOfferWall(this, "", "");
        initADS();
        checkLoadAd();
        changeWatchVideoState(true);
        mBinding.rlFyberItem.setOnClickListener(this::btnClick);
        mBinding.rlVideoItem.setOnClickListener(this::btnClick);
        mBinding.imgBack.setOnClickListener(this::btnClick);
        mBinding.rlGoBtn.setOnClickListener(this::btnClick);
        initRV();
        setupMultiStateView();
        startVideoGuideAnimator();
    }

    /**
     * Each second, imgGoBg grows to 110% of its width and 130% of its height while it fades from
     * half opacity to invisible. It then restarts and repeats until onDestroy cancels it.
     */
    private void startVideoGuideAnimator(){
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f);
        PropertyValuesHolder pvha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f);

        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.imgGoBg,pvhScaleX,pvhScaleY,pvha).setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    /**
     * Reaching the list end asks for the next page, pull-to-refresh reloads from page 1, and the
     * last line fetches page 1 at once.
     */
    private void initRV() {
        adGetCoinAdapte = new ADGetCoinAdapte();
        adGetCoinAdapte.setEnableLoadMore(true);
        adGetCoinAdapte.setLoadMoreView(new LoadMoreView());

        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(
                getApplicationContext()));

        mBinding.recycleView.setAdapter(adGetCoinAdapte);
        adGetCoinAdapte.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        fetchPusherList(true);
    }

    /**
     * Pages hold 20 rows. After page 1, two load-mores request pages 2 and 3, and a refresh goes
     * back to page 1. An empty list also resets to page 1 and refreshes the status, but the
     * presenter still gets isRefresh false.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh || adGetCoinAdapte.getData().size() == 0) {
            currentPage = 1;
            //刷新数据
            requestStatus();
        } else {
            currentPage++;
        }
        mPresenter.loadBills(currentPage, 20, isRefresh);
    }

    private void stopVideoGuideAnimator(){
        if (mAnimator != null){
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The animator, countdown and reward dialog are stopped here so they no longer touch this
        // screen's views. dismissAllowingStateLoss is used because the state may already be saved.
        super.onDestroy();
        stopVideoGuideAnimator();
        if (timer != null) timer.cancel();
        if (videoRewardDialog != null && videoRewardDialog.isShow()){
            videoRewardDialog.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, such as after a purchase, so a membership
        // change shows up at once. Members (value 1) lose the video item, and the go button opens
        // PayActivity for them.
        if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
            mBinding.rlVideoItem.setVisibility(View.GONE);
            mBinding.tvBtnVip.setText(getString(R.string.get_more_gems));
        } else {
            mBinding.rlVideoItem.setVisibility(View.VISIBLE);
            mBinding.tvBtnVip.setText(getString(R.string.redeem_gaga_vip));
        }
    }

    private void requestStatus() {
        // The balance comes from the cached user info at once, with a leading space, before any
        // network reply.
        mBinding.tvBalance.setText(" " + String.valueOf(UserManager.getInstance().getUserInfo().getCoin()));
        // Each call sends a fresh random UUID and the current time. If enableAd is 1 the countdown
        // is hidden. Otherwise updateTime is passed to setTime, so CountDownTimer treats it as the
        // milliseconds left.
        dispose = ApiClient.getInstance()
                .getStatus(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    statusBean = response.getData();
                    if (response.getData().getEnableAd() == 1) {
                        mBinding.tvTime.setVisibility(View.GONE);
                    } else {
                        mBinding.tvTime.setVisibility(View.VISIBLE);
                        setTime(response.getData().getUpdateTime());
                    }
                    RxUtils.dispose(dispose);
                }, throwable -> {
                    // On failure the stack trace is printed and statusBean keeps its earlier
                    // value.
                    throwable.printStackTrace();
                    RxUtils.dispose(dispose);
                });
    }

    private void btnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The video plays only if status has arrived, ads are enabled, and more than
            // getAdVideoWatchInterval seconds have passed since lastWatchTime. For example, with
            // an interval of 60 the gap must exceed 60000 ms, so a tap 45 s after the last ad
            // closed shows the toast.
            case R.id.rl_video_item: {
                //开启视频
                if (statusBean != null && statusBean.getEnableAd() == 1 && (System.currentTimeMillis() - lastWatchTime > (UserManager.getInstance().getAdVideoWatchInterval() * 1000L))) {
                    showADS();
                    MobclickAgent.onEvent(mContext, "free_gem_video");
                } else {
                    ToastUtils.show(false, getString(R.string.show_ads_no), R.drawable.icon_new_fault);
                }
            }
            break;
            case R.id.rl_fyber_item:
                FyberOffers.startOfferWall(this);
                MobclickAgent.onEvent(mContext, "free_gem_fyber");

                break;
            // Non-members (membership not 1) go to subscription, and members go to the pay screen.
            case R.id.rl_go_btn:
                MobclickAgent.onEvent(mContext, "free_gem_redeem");
                if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
                    SubscriptionActivity.start(this);
                } else {
                    PayActivity.start(getApplicationContext());
                }
                break;
        }
    }

    /**
     * State view 2 is cast to the empty view and state view 1 to the error view. Their retry taps
     * reload page 1 only when the network is available, and do nothing otherwise. If the empty
     * view is missing, the method returns before the error view gets a listener.
     */
    private void setupMultiStateView() {
        EmptyView emptyView = (EmptyView) mBinding.multiView.getStateView(2);
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });

        ErrorView errorView = (ErrorView) mBinding.multiView.getStateView(1);
        errorView.setRefreshListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
    }

    /**
     * Uptime of the last reward request that was let through. It starts at 0, so the first close
     * always passes.
     */
    private long lastonclickTime = 0;

    /**
     * If the rewarded ad is not ready yet, a load is started. The registered callback then updates
     * the video icon, stamps the watch time and requests the reward.
     */
    private void initADS() {
        if (AdManagerProvider.getInstance(this).isRewardedReady(AdKeys.adKeyRewardVideo)) {
            changeWatchVideoState(true);
        } else {
            AdManagerProvider.getInstance(this).loadRewardedAd(AdKeys.adKeyRewardVideo);
        }

        AdManagerProvider.getInstance(this).registerCallback(AdKeys.adKeyRewardVideo, new AdManagerProvider.AdEventListener() {
            @Override
            public void onHidden(boolean isC) {
                Logger.debug("GETADS onClosedAndCompleted", isC);
                // at most one reward request every 30 seconds
                long current = SystemClock.uptimeMillis();
                if (current - lastonclickTime > 30 * 1000) {
                    lastonclickTime = current;
                    mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
                    mCommonLoadingDialog.show();
                    subscribe = ApiClient.getInstance()
                            .getAdReward(UUID.randomUUID().toString(), System.currentTimeMillis())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                mCommonLoadingDialog.dismissAllowingStateLoss();
                                //刷新余额
                                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                                videoRewardDialog = VideoRewardDialog.create(getSupportFragmentManager(), response.getData().getAward(), -1);
                                videoRewardDialog.show();
                                videoRewardDialog.setOkClickListener(v -> {
                                    requestStatus();
                                    initRequest();
                                    videoRewardDialog.dismiss();
                                });
                                RxUtils.dispose(subscribe);
                            }, throwable -> {
                                mCommonLoadingDialog.dismissAllowingStateLoss();
                                throwable.printStackTrace();
                                RxUtils.dispose(subscribe);
                            });
                }
            }

            @Override
            public void onLoaded(boolean isB) {
                Logger.debug("GETADS onLoadingStatedChanged", isB);
                // The icon state comes from the ad manager's current readiness, not from isB.
                changeWatchVideoState(isB);
            }

            @Override
            public void onBeforeHidden() {
                // Stamped as the ad closes, which starts the interval gate checked in btnClick.
                lastWatchTime = System.currentTimeMillis();
            }
        });
    }

    public void showADS() {
        AdManagerProvider.getInstance(this).showRewardedAd(AdKeys.adKeyRewardVideo);
    }

    /**
     * The spinner shows until the rewarded ad is ready. INVISIBLE keeps the icon's space, so the
     * item does not change size.
     */
    private void changeWatchVideoState(boolean isLoading) {
        Logger.info("GET_COIN_ADS", "changeWatchVideoState :");
        if (mBinding.loading == null) return;
        if (AdManagerProvider.getInstance(this).isRewardedReady(AdKeys.adKeyRewardVideo)) {
            mBinding.loading.setVisibility(View.GONE);
            mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.loading.setVisibility(View.VISIBLE);
            mBinding.imgVideoIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void setTime(long timeLeft) {
        // The old timer is cancelled so that only one countdown writes tvTime.
        if (timer != null) timer.cancel();
        long now = System.currentTimeMillis();
        timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are split into days, hours, minutes and seconds, and
                // only minutes and seconds are shown, each padded to two digits. For example,
                // 125000 ms gives 2 min 5 s and shows 02 and 05. 3725000 ms is 1 h 2 min 5 s and
                // also shows 02 and 05.
                long lDay = millisUntilFinished / (24 * 60 * 60 * 1000);
                long lhour = (millisUntilFinished
                        - lDay * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long lmin = ((millisUntilFinished - lDay * (24 * 60 * 60 * 1000) - lhour
                        * (60 * 60 * 1000)) / (60 * 1000));
                long lse = ((millisUntilFinished - lDay * (24 * 60 * 60 * 1000) - lhour
                        * (60 * 60 * 1000) - lmin * (60 * 1000)) / 1000);
                String min = String.valueOf(lmin);
                String sec = String.valueOf(lse);
                if (min.length() <= 1) {
                    min = "0" + lmin;
                }
                if (sec.length() <= 1) {
                    sec = "0" + lse;
                }
                mBinding.tvTime.setText(String.format(getString(R.string.cd_time_s_s), min, sec));
            }

            @Override
            public void onFinish() {
                //cd  00:00
                mBinding.tvTime.setText(String.format(getString(R.string.cd_time_s_s), "00", "00"));
                // Asking for status again either hides the countdown or starts a new one.
                requestStatus();
            }
        };
        timer.start();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Used by the reward dialog's OK button to reload the list from page 1 along with the status.
     */
    private void initRequest() {
        fetchPusherList(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.get_coin_activity;
    }

    @Override
    protected AccountBillContract.AccountBillPresenter initPresenter() {
        return new AccountBillPresenterImpl();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    public void loadRequestStarted() {
        // State 3 is used only for a first load, meaning no pull-refresh is running and the list
        // is empty. Otherwise state 0 keeps the current rows visible while loading.
        if (!mBinding.refresh.isRefreshing() && adGetCoinAdapte.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the pull-refresh spinner and the load-more footer. The list then shows state
        // 0 if it has rows and the empty state 2 if it has none.
        mBinding.refresh.setRefreshing(false);
        if (adGetCoinAdapte != null) {
            adGetCoinAdapte.loadMoreComplete();
        }
        if (adGetCoinAdapte.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showErrorNetwork() {
        // Existing rows stay visible. Only an empty list switches to error state 1, whose retry
        // listener is set in setupMultiStateView.
        if (adGetCoinAdapte.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (adGetCoinAdapte.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    public void requestSucceed(BaseResponse<CoinRecord> response) {

    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<CoinRecord>> response) {
        // Replaces all rows and scrolls to the top, so a refresh never keeps older pages.
        adGetCoinAdapte.setNewData(response.getData());
        mBinding.recycleView.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<CoinRecord>> response) {
        ArrayList<CoinRecord> list = response.getData();
        // A null or empty page calls loadMoreEnd, which marks the end so no further page is
        // requested. Otherwise the rows are appended.
        if (list == null || list.size() <= 0) {
            adGetCoinAdapte.loadMoreEnd();
        } else {
            adGetCoinAdapte.addData(list);
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish, so leaving through the back image or any other finish call may
        // show the interstitial.
        checkShowAd();
        super.finish();
    }

    private void checkLoadAd() {
        // Preloads only for non-members. checkShowAd shows the ad only if it is ready.
        if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
            AdManagerProvider.getInstance(this).loadInterstitialAd(AdKeys.adKeyInterstitial);
        }
    }

    /**
     * Shows an interstitial ad on leaving, by a random rate and a daily limit.
     */
    private void checkShowAd() {
        // The ad shows when today's count is at most the limit and the random value is below the
        // rate. For example, rate 30 with random 25 passes. With limit 3, counts 0, 1, 2 and 3 all
        // pass.
        int rate = RandomUtil.randomInt(0, 100);
        long adInterRate = UserManager.getInstance().getAdInterFreeGemsRate();
        long adInterToday = UserManager.getInstance().getAdInterFreeGemsToday();
        long adInterLimit = UserManager.getInstance().getAdInterFreeGemsLimit();
        boolean showAd = adInterToday <= adInterLimit && rate < adInterRate;
        LogUtils.info("ad free gems", "adInterRate = " + adInterRate);
        LogUtils.info("ad free gems", "adInterToday = " + adInterToday);
        LogUtils.info("ad free gems", "adInterLimit = " + adInterLimit);
        LogUtils.info("ad free gems", "random = " + rate);
        LogUtils.info("ad free gems", showAd + "");
        if (showAd && AdManagerProvider.getInstance(this).isInterstitialReady(AdKeys.adKeyInterstitial)) {
            AdManagerProvider.getInstance(this).registerCallback(AdKeys.adKeyInterstitial, new AdManagerProvider.AdEventListener() {
                @Override
                public void onHidden(boolean isC) {

                }

                @Override
                public void onLoaded(boolean isB) {

                }
            });
            AdManagerProvider.getInstance(this).showInterstitialAd(AdKeys.adKeyInterstitial);
            // The counter goes up only when an ad was actually shown.
            UserManager.getInstance().incrementAdInterFreeGemsToday();
        }
    }

    /**
     * Static, so it is shared by all instances in the process and keeps its value when the screen
     * is reopened. It starts at 0, so the first watch passes the gate.
     */
    private static long lastWatchTime ;
}
