/*
 * A home tab where a slot-machine spin (the TigerView) matches the user with up to three people,
 * who are shown on three heartbeat cards that open a video call when tapped. The match data is a
 * BeckoningResponse kept in SessionCache. getNewData asks the presenter to reload it when it is
 * missing or used up, and concernsResult stores the reply. A start click takes a snapshot of the
 * cached response, animates the cards and spins the tiger; onSpinFinished passes that snapshot to
 * heartCardSuccess, which fills the cards and consumes the cache. While the tab is visible, an
 * 8-second timer animates a random count label, and a camera preview replaces the avatar when
 * checkOrRequestPermission allows it.
 */
package com.ixnoria.live.ui.home.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.manager.SessionCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentHeartBeatBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.BeckoningResponse;
import com.ixnoria.live.network.bean.HeartbeatResponse;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.contract.ConcernsContract.ConcernsPresenter;
import com.ixnoria.live.ui.home.contract.ConcernsContract.ConcernsView;
import com.ixnoria.live.ui.home.presenter.BeckoningPresenter;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.RandomUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.widget.HeartbeatCardView;
import com.ixnoria.live.widget.textview.GradientTextSpan;
import com.ixnoria.live.widget.tiger.TigerView;
import com.ixnoria.live.zego.helper.ZegoHelper;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HeartbeatFragment extends BaseMvpFragment<FragmentHeartBeatBinding, ConcernsPresenter, ConcernsView> implements ConcernsView {
    /**
     * 老女孩数量
     */
    private int oldGirls = 0;
    /**
     * Time of the last onVisible, in milliseconds; checkEvent compares it with the hide time to
     * decide whether to log the stay.
     */
    private long oldTime;

    /**
     * 定时器发射对象
     */
    private Disposable mTimeDisposable;
    /**
     * Snapshot of the cached response, taken on each start click and passed to both the tiger and
     * heartCardSuccess, so the spin and the cards use one response even if concernsResult replaces
     * the cache during the spin.
     */
    private BeckoningResponse mBeckoningStartResponse;
    private HeartbeatResponse heartbeatResponse1, heartbeatResponse2, heartbeatResponse3;
    /**
     * Each finishN is true when card N is empty or its animation has ended, and checkFinishVideo
     * hides llLive only when all three are true; finish3 starts true, while finish1 and finish2
     * start false until heartCardSuccess sets them.
     */
    private boolean finish1, finish2, finish3 = true, visible;
    /**
     * Limits the runtime permission request in onVisible to once per fragment instance, even when
     * the stored flag in UserManager is still unset.
     */
    private boolean isShowPermission = false;
    private boolean isSuccess;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_heart_beat;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Sets the start label before any data arrives; a missing cache counts as able to spin, so
        // a first-time user sees the start text.
        checkEnable();
        initHeartCard();

        Glide.with(SocialApplication.getContext()).load(UserManager.getInstance().getUserInfo().getHeadPic())
                .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_heart_beat_plc)
                ).into(mBinding.imgHead);

        mBinding.tvStart.setOnClickListener(view1 -> startClick());

        mBinding.tiger.setOnGameListener(new TigerView.OnGameListener() {
            @Override
            public void onSpinFinished() {
                // Entitlement is checked again when the spin ends; if it now fails, the cards stay
                // unfilled and checkEnable switches the button to the unlock label.
                if (isEnableScroll()) {
                    heartCardSuccess(mBeckoningStartResponse);
                }
                checkEnable();
            }

            @Override
            public void onSlotsReady() {
                checkEnable();
            }
        });

        // The first animation counts up from 0, because oldGirls starts at 0; each later timer
        // tick starts from the previous target.
        startValueAnim(oldGirls, getRandom());

        getNewData();

        SvgaLoader.playSvgaFromAssets("live_white.svga", mBinding.svgLive);
        if (ScreenUtils.isTallScreen()) {
            // On tall screens a vertical bias of 1 pins the tiger to the bottom edge of its
            // constraints.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tiger.getLayoutParams();
            layoutParams.verticalBias = 1f;
            mBinding.tiger.setLayoutParams(layoutParams);
        }
    }

    private void startClick() {
        StatsTracker.getInstance().track("living_start_button_click");
        // Play icons from the previous round are hidden before the entitlement check, so they also
        // disappear when the click leads to the subscription page.
        resetVideo();
        if (isEnableScroll()) {
            getNewData();
            // getNewData may start a reload, but the snapshot is whatever is cached at this
            // moment; a response that is missing or already shown makes heartCardSuccess report a
            // failed match.
            mBeckoningStartResponse = SessionCache.getInstance().getBeckoningResponse();
            mBinding.tiger.setBeckoningStartResponse(mBeckoningStartResponse);
            mBinding.heartCard1.startAnimation();
            mBinding.heartCard2.startAnimation();
            mBinding.heartCard3.startAnimation();
            mBinding.tiger.spin();
            mBinding.llLive.setVisibility(View.INVISIBLE);
            // The start button stays disabled until heartCardSuccess enables it again; if
            // onSpinFinished skips heartCardSuccess, checkEnable enables it instead.
            mBinding.tvStart.setEnabled(false);
        } else {
            startPay();
        }
    }

    /**
     * Both branches enable the button and differ only in the label; startClick decides at click
     * time whether to spin or open the subscription page.
     */
    private void checkEnable() {
        if (isEnableScroll()) {
            mBinding.tvStart.setEnabled(true);
            mBinding.tvStart.setText(R.string.tv_heart_start);
        } else {
            mBinding.tvStart.setEnabled(true);
            mBinding.tvStart.setText(R.string.unlock_now);
        }
    }

    private void initHeartCard() {
        mBinding.heartCard1.setImageResource(R.drawable.img_heart_card_1);
        // onStart and onFinish both show the card's play icon; onFinish also marks the slot done
        // so llLive can hide once every filled card has finished.
        mBinding.heartCard1.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.OnHeartbeatCardViewListener() {
            @Override
            public void onStart() {
                mBinding.imgVideo1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                mBinding.imgVideo1.setVisibility(View.VISIBLE);
                finish1 = true;
                checkFinishVideo();
            }
        });
        mBinding.heartCard2.setImageResource(R.drawable.img_heart_card_2);
        mBinding.heartCard2.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.OnHeartbeatCardViewListener() {
            @Override
            public void onStart() {
                mBinding.imgVideo2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                mBinding.imgVideo2.setVisibility(View.VISIBLE);
                finish2 = true;
                checkFinishVideo();
            }
        });
        mBinding.heartCard3.setImageResource(R.drawable.img_heart_card_3);
        mBinding.heartCard3.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.OnHeartbeatCardViewListener() {
            @Override
            public void onStart() {
                mBinding.imgVideo3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                mBinding.imgVideo3.setVisibility(View.VISIBLE);
                finish3 = true;
                checkFinishVideo();
            }
        });
        // The play icon and the card head both call for the same slot's response; empty slots hold
        // null and are ignored in startVideo.
        mBinding.imgVideo1.setOnClickListener(view -> startVideo(heartbeatResponse1));
        mBinding.imgVideo2.setOnClickListener(view -> startVideo(heartbeatResponse2));
        mBinding.imgVideo3.setOnClickListener(view -> startVideo(heartbeatResponse3));

        mBinding.heartCard1.setHeadClickListener(view -> startVideo(heartbeatResponse1));
        mBinding.heartCard2.setHeadClickListener(view -> startVideo(heartbeatResponse2));
        mBinding.heartCard3.setHeadClickListener(view -> startVideo(heartbeatResponse3));
    }

    private boolean isEnableScroll() {
        // VIP users can always spin
        if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
            return true;
        }

        BeckoningResponse response = SessionCache.getInstance().getBeckoningResponse();
        if (response == null) {
            // With no cached response yet, spinning is allowed, so the first spin can happen
            // before the presenter has answered.
            return true;
        }

        // Zero remaining still counts as allowed; only a negative count gives false. For example,
        // getRemainingTimes() of 0 keeps the start label, while -1 shows the unlock label and
        // routes clicks to startPay.
        return response.getRemainingTimes() >= 0;
    }

    /**
     * Both navigation entries and HomeCallEvent.tag are set before the event is posted, so the
     * call flow sees this page as its origin. The value 2 is passed through as given.
     */
    private void startVideo(HeartbeatResponse response) {
        // Cards that received no match keep a null response, so taps on them do nothing.
        if (response == null) {
            return;
        }

        StatsTracker.getInstance().track("living_video_call_click");
        NavigationHistory.getInstance().pushPage("vip_heart_beat");
        NavigationHistory.getInstance().pushSearch("gems_heart_beat");
        HomeCallEvent.tag = "user_heart_beat";
        EventBus.getDefault().post(new HomeCallEvent(response.getUserId(), 2, MessageConverter.toImModel(response)));
    }

    private void checkFinishVideo() {
        if (isFinishVideo()) {
            mBinding.llLive.setVisibility(View.INVISIBLE);
        }
    }

    private void checkPreview() {
        // With permission, the full-screen texture shows the live camera preview in place of the
        // avatar; without it, the avatar stays visible and the texture is hidden.
        if (checkOrRequestPermission()) {
            ZegoHelper.getInstance().startPreview(mBinding.textureFull);
            mBinding.imgHead.setVisibility(View.INVISIBLE);
            mBinding.textureFull.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgHead.setVisibility(View.VISIBLE);
            mBinding.textureFull.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        visible = false;
        stopTimer();

        // The preview is stopped only when the permission check passes, which is the same
        // condition under which checkPreview started it.
        if (checkOrRequestPermission()) {
            ZegoHelper.getInstance().stopPreview();
        }

        checkEvent();
    }

    private void checkEvent() {
        // Logs the stay only when it lasted more than 3000 ms; for example, visible at 10,000 and
        // hidden at 12,500 gives 2,500 ms, so nothing is logged.
        if (System.currentTimeMillis() - oldTime > 3 * 1000) {
            StatsTracker.getInstance().track("living_page_stay_time");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPreview();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visible = true;
        oldTime = System.currentTimeMillis();
        // startTimer disposes of any earlier subscription first, so repeated visibility changes
        // never leave two counters running.
        startTimer();
        checkEnable();
        if (!isShowPermission && !UserManager.getInstance().hasRequestedPermission()) {
            isShowPermission = true;
            requestPermissions(101);
        }
        // The preview check runs right after the permission request; the preview starts later
        // through the HEART_BEAT_PERMISSION event or the next onResume.
        checkPreview();

        StatsTracker.getInstance().track("living_page_click");

        getNewData();
    }


    private void heartCardSuccess(BeckoningResponse response) {
        // A response that is null, already marked as shown, or has no candidates counts as a
        // failed match: the cards keep their state, the live strip and play icons are hidden, and
        // a centred toast appears.
        if (response == null || response.isShow() || response.getHeartbeatResponses() == null || response.getHeartbeatResponses().size() <= 0) {
            isSuccess = false;
            resetHeartCard(false);
            showToast();
        } else {
            ArrayList<HeartbeatResponse> list = response.getHeartbeatResponses();
            // The cache is consumed before the cards are filled, and getNewData at the end then
            // sees a used response and asks for a fresh one.
            SessionCache.getInstance().consume();

            heartbeatResponse1 = null;
            heartbeatResponse2 = null;
            heartbeatResponse3 = null;
            // Every slot starts as finished and each filled slot is set back to unfinished. For
            // example, two matches leave finish3 true, so llLive hides once cards 1 and 2 have
            // both called onFinish.
            finish1 = finish2 = finish3 = true;
            isSuccess = true;

            // Candidates fill cards in list order, one card per candidate for lists of one to
            // three; llLive becomes visible in each of these cases.
            switch (list.size()) {
                case 1:
                    finish1 = false;
                    heartbeatResponse1 = list.get(0);
                    mBinding.heartCard1.setHeartbeatResponse(heartbeatResponse1);
                    mBinding.llLive.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    finish1 = finish2 = false;
                    heartbeatResponse1 = list.get(0);
                    heartbeatResponse2 = list.get(1);
                    mBinding.heartCard1.setHeartbeatResponse(heartbeatResponse1);
                    mBinding.heartCard2.setHeartbeatResponse(heartbeatResponse2);
                    mBinding.llLive.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    finish1 = finish2 = finish3 = false;
                    heartbeatResponse1 = list.get(0);
                    heartbeatResponse2 = list.get(1);
                    heartbeatResponse3 = list.get(2);
                    mBinding.heartCard1.setHeartbeatResponse(heartbeatResponse1);
                    mBinding.heartCard2.setHeartbeatResponse(heartbeatResponse2);
                    mBinding.heartCard3.setHeartbeatResponse(heartbeatResponse3);
                    mBinding.llLive.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Enables the start button again after both success and failure, which ends the disabled
        // state set in startClick.
        mBinding.tvStart.setEnabled(true);
        getNewData();
    }

    @Override
    public void onMessageEvent(String event) {
        if (TextUtils.equals("HEART_BEAT_PERMISSION", event)) {
            // The preview is stopped before checkPreview so that, once permission arrives, the
            // preview restarts from a stopped state.
            ZegoHelper.getInstance().stopPreview();
            checkPreview();
        }
    }

    /**
     * With true, the three cards are reset and a running spin is stopped; either value hides the
     * live strip and the play icons.
     */
    private void resetHeartCard(boolean value) {
        if (value) {
            mBinding.heartCard1.reset();
            mBinding.heartCard2.reset();
            mBinding.heartCard3.reset();

            if (mBinding.tiger.isSpinning()) {
                mBinding.tiger.reset();
            }
        }
        mBinding.llLive.setVisibility(View.INVISIBLE);
        resetVideo();
    }

    private void resetVideo() {
        mBinding.imgVideo1.setVisibility(View.GONE);
        mBinding.imgVideo2.setVisibility(View.GONE);
        mBinding.imgVideo3.setVisibility(View.GONE);
    }

    private int getRandom() {
        return RandomUtils.randomInt(600, 1200);
    }

    private void startValueAnim(int minValue, int maxValue) {
        // Animates the label over 400 ms. oldGirls is set to the target at once, not when the
        // animation ends, so the next tick starts from this target; for example, 0→850 is followed
        // by 850→(new random value).
        ValueAnimator animator = ValueAnimator.ofInt(minValue, maxValue).setDuration(400);
        animator.addUpdateListener(animation -> updateGirlsText((Integer) animation.getAnimatedValue()));
        animator.start();
        oldGirls = maxValue;
    }

    private void updateGirlsText(int number) {
        // The number is found again with indexOf inside the formatted string, so the 18 dp size
        // span covers the first occurrence of those digits.
        String text = ResourceUtils.getString(R.string.tv_heart_girls, number);
        String numberStr = String.valueOf(number);
        int start = text.indexOf(numberStr);
        int end = start + numberStr.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // A gradient span whose two colours are the same covers the whole text and gives it a
        // single pink colour.
        spannableString.setSpan(new GradientTextSpan(Color.parseColor("#F4146C"), Color.parseColor("#F4146C")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvGirls.setText(spannableString);
    }

    private void startTimer() {
        stopTimer();
        // The first tick fires immediately, then every 8 seconds; the empty error handler ignores
        // any error in the stream.
        mTimeDisposable = Observable.interval(0, 8, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startValueAnim(oldGirls, getRandom()), throwable -> {
                });
    }

    private void stopTimer() {
        RxUtils.dispose(mTimeDisposable);
    }

    /**
     * true 没有数据或者返回已消费，需要重新请求
     */
    private void getNewData() {
        BeckoningResponse response = SessionCache.getInstance().getBeckoningResponse();
        // A reload is requested when the cache is missing, marked as shown, has a negative
        // remaining count, or holds no candidates; in any other case the cached response is
        // reused, so repeated calls from onVisible, startClick and heartCardSuccess cause no extra
        // loads.
        if (response == null || response.isShow() || response.getRemainingTimes() < 0 || response.getHeartbeatResponses() == null || response.getHeartbeatResponses().size() == 0) {
            mPresenter.loadData();
        }
    }

    @Override
    protected ConcernsPresenter initPresenter() {
        // mPresenter.loadData in getNewData goes to this presenter.
        return new BeckoningPresenter();
    }

    private boolean isFinishVideo() {
        return finish1 && finish2 && finish3;
    }

    private boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public void concernsResult(BaseResponse<BeckoningResponse> data) {
        // A null result leaves the existing cache as is. The label is refreshed either way, unless
        // a spin is running; onSpinFinished refreshes it then.
        if (data != null) {
            SessionCache.getInstance().setBeckoningResponse(data.getData());
        }
        if (!mBinding.tiger.isSpinning()) {
            checkEnable();
        }
    }

    private void startPay() {
        NavigationHistory.getInstance().pushPage("vip_heart_beat");
        // The page is pushed before the subscription screen opens, and the screen is started with
        // the value 7.
        SubscriptionActivity.start(SocialApplication.getContext() , 7);
    }

    private void showToast() {
        Toast toast = ToastUtil.makeText(SocialApplication.getContext() , R.string.toast_matching_failure, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override public Context getViewContext() {
        // The four load and error callbacks below are empty, so load progress and network errors
        // show nothing on this page.
        return mActivity;
    }
    @Override public void loadRequestStarted() { }
    @Override public void loadRequestCompleted() { }
    @Override public void showErrorNetwork() { }
    @Override public void showLoadingError() { }
}
