/*
 * Runs a quick-match screen that asks the server for a partner and, once one is found, shows the
 * partner's avatar and then posts a call event for another screen to act on. A boolean intent
 * extra picks the mode, and with it the endpoint, the success handler and the analytics event
 * names. A failed or unusable reply starts a five-second retry timer that re-sends the request
 * while none is pending, and ends the screen as timed out after twelve retries. Delayed steps and
 * the dot animation run on one main-thread Handler, which onDestroy clears along with the
 * animator, the request and the timer.
 */
package com.ixnoria.live.ui.factmatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.ActivityFactMatchBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.me.bean.UserProfile;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 快速匹配
 */
public class FactMatchActivity extends BaseActivity<ActivityFactMatchBinding> {
    /**
     * Created during instance setup on the main thread, so every posted runnable, including the
     * delayed success steps, runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the current match request; null or disposed means no request is in flight, which is
     * what each retry tick checks before sending another.
     */
    private Disposable mDisposable;
    private ValueAnimator mValueAnimator;
    /**
     * Null whenever no retry timer runs; the request callbacks start a new timer only while this
     * is null, so failures never stack timers.
     */
    private Disposable retryTimer;
    /**
     * Chooses between userFastMatch and fastMatch and their analytics event names; read once from
     * the intent in initView.
     */
    private boolean isVIP;

    /**
     * Puts no isVIP extra on the intent, so a screen opened this way runs in the default non-VIP
     * mode. NEW_TASK is added for non-Activity contexts, because starting an activity from those
     * needs a task.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, FactMatchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same as getStartIntent but carries the mode and starts the screen immediately.
     */
    public static void start(Context context, boolean isVIP) {
        Intent intent = new Intent(context, FactMatchActivity.class);
        intent.putExtra("isVIP", isVIP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fact_match;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        isVIP = getIntent().getBooleanExtra("isVIP", false);
        if(!isVIP){
            MobclickAgent.onEvent(SocialApplication.getContext(), "match_page_show");
            AppsFlyerTracker.getInstance().trackEvent("match_page_show");
        }else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_page_show");
            AppsFlyerTracker.getInstance().trackEvent("user_match_page_show");
        }
        systemBar();
        // Scales the heart image from 1 to 1.3 and back over each 750 ms cycle; the cycle repeats
        // until onDestroy cancels it.
        mValueAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        mValueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.imgLike.setScaleX(value);
            mBinding.imgLike.setScaleY(value);
        });
        SvgaLoader.playSvgaFromAssets("fast_match.svga", mBinding.svgBg);
        // A loop count of -1 makes the SVGA background play continuously.
        mBinding.svgBg.setLoops(-1);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.INFINITE);
        mValueAnimator.setDuration(750);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();

        // Closing by hand goes through onError(false), so it is logged as a cancel and shows the
        // cancel toast rather than the timeout one.
        mBinding.imgClose.setOnClickListener(v -> {
            MobclickAgent.onEvent(this,"chat_usermatch_match_cancel");
            onError(false);
        });

        startLoadingTextAnim();
        if (!isVIP) {
            // The first request goes out at once; retries only begin after a failed or unusable
            // reply.
            fastMatch();
        } else {
            userFastMatch();
        }
    }

    /**
     * An empty body ignores the back key, so the screen ends only through the close button, the
     * timeout, a pause or a completed match.
     */
    @Override
    public void onBackPressedSupport() {

    }

    private void fastMatch() {
        // Each call sends a fresh random UUID and the current time, so repeated retries never
        // reuse a request identifier.
        mDisposable = ApiClient.getInstance().fastMatch(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (CommonUtils.isNotNull(r)) {
                        // Success needs status 200 and a non-null payload; any other reply falls
                        // through to the retry timer.
                        if (r.getStatus() == 200 && r.getData() != null) {
                            stopTime();
                            onSuccess(r);
                        } else {
                            if (retryTimer == null) {
                                rxTime();
                            }
                        }
                    }
                    // Disposing after the reply marks the request finished, letting the next retry
                    // tick send another one.
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    // A network error is handled like a failed reply: it starts the retry timer if
                    // none runs yet.
                    if (retryTimer == null) {
                        rxTime();
                    }
                    RxUtils.dispose(mDisposable);
                });
    }

    /**
     * VIP counterpart of fastMatch, using the user-match endpoint and also logging separate
     * success and failure events.
     */
    private void userFastMatch() {
        mDisposable = ApiClient.getInstance().userFastMatch(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (CommonUtils.isNotNull(r)) {
                        if (r.getStatus() == 200 && r.getData() != null) {
                            stopTime();
                            MobclickAgent.onEvent(this,"chat_usermatch_match_succ");
                            onUserMatchSuccess(r);
                        } else {
                            MobclickAgent.onEvent(this,"chat_usermatch_match_fail");
                            if (retryTimer == null) {
                                rxTime();
                            }
                        }
                    }
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    if (retryTimer == null) {
                        rxTime();
                    }
                    RxUtils.dispose(mDisposable);
                });
    }


    /**
     * Ends matching in both cases. overTime true means the retry limit was reached and shows the
     * failure toast; false means the user closed the screen and shows the cancel toast. The retry
     * timer is left to onDestroy, which runs after finish.
     */
    private void onError(boolean overTime) {
        if(!isVIP){
            MobclickAgent.onEvent(SocialApplication.getContext(), "match_fail");
            AppsFlyerTracker.getInstance().trackEvent("match_fail");
        }else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_fail");
            AppsFlyerTracker.getInstance().trackEvent("user_match_fail");
        }
        // Drops any in-flight request, so its reply can no longer reach onSuccess after the screen
        // starts closing.
        RxUtils.dispose(mDisposable);

        if (overTime) {
            if(!isVIP){
                MobclickAgent.onEvent(SocialApplication.getContext(), "match_cancel");
                AppsFlyerTracker.getInstance().trackEvent("match_cancel");
            }else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_cancel");
                AppsFlyerTracker.getInstance().trackEvent("user_match_cancel");
            }
            ToastUtils.showToast(false, ResourceUtils.getInstance().getString(R.string.toast_match_fail), R.drawable.icon_new_fault);
        } else {
            if(!isVIP){
                MobclickAgent.onEvent(SocialApplication.getContext(), "match_cancel_click");
                AppsFlyerTracker.getInstance().trackEvent("match_cancel_click");
            }else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_cancel_click");
                AppsFlyerTracker.getInstance().trackEvent("user_match_cancel_click");
            }
            ToastUtils.showToast(false, ResourceUtils.getInstance().getString(R.string.toast_match_cancel), R.drawable.icon_fast_cancel);
        }
        finish();
    }

    /**
     * 用户匹配成功
     */
    private void onUserMatchSuccess(BaseResponse<UserDetail> userDetail) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_success");
        // After 1.5 s the heart is hidden and the avatar loaded; after 2 s more, 3.5 s in total,
        // the call event is posted. Both runnables are removed in onDestroy, so a screen destroyed
        // earlier never posts the event.
        mHandler.postDelayed(() -> {
            UserDetail userProfile = userDetail.getData();
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            // Glide is skipped for a finishing or destroyed activity, since loading into it would
            // fail.
            if (!FactMatchActivity.this.isDestroyed() && !FactMatchActivity.this.isFinishing()) {
                Glide.with(mBinding.imgIcon)
                        .load(userDetail.getData().getHeadPic())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop().placeholder(R.drawable.pla_hp))
                        .into(mBinding.imgIcon);
            }


            mHandler.postDelayed(() -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_success_call");
                NavigationHistory.getInstance().pushSearch("gems_fast_match");
                // The tag is a static field set just before the event is posted, so it marks where
                // this call came from.
                HomeCallEvent.tag = "user_fast_match";
                EventBus.getDefault().post(new HomeCallEvent(userProfile.getUserId(), 2, MessageConverter.toImModel(userProfile)));
            }, 2000);
        }, 1500);
    }


    /**
     * 匹配成功
     */
    private void onSuccess(BaseResponse<UserProfile> userProfile) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "match_success");
        // Same two-stage timing as onUserMatchSuccess, but with no navigation record and the
        // anchor tag on the event.
        mHandler.postDelayed(() -> {
            UserProfile profile = userProfile.getData();
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            if (!FactMatchActivity.this.isDestroyed() && !FactMatchActivity.this.isFinishing()) {
                Glide.with(mBinding.imgIcon)
                        .load(profile.getHeadPic())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop().placeholder(R.drawable.pla_hp))
                        .into(mBinding.imgIcon);
            }


            mHandler.postDelayed(() -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "match_success_call");
                HomeCallEvent.tag = "anchor_fast_match";
                EventBus.getDefault().post(new HomeCallEvent(profile.getUserId(), 2, MessageConverter.toImModel(profile)));
            }, 2000);
        }, 1500);

    }

    /**
     * 每5秒重新请求匹配，请求12次后仍未成功则停止匹配
     */
    private void rxTime() {
        // Each tick re-sends the request for the current mode, unless the last one is still
        // pending. The tick value is checked against 12 to end matching as a timeout.
        retryTimer = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Logged on every tick, including the final one that ends matching.
                    MobclickAgent.onEvent(SocialApplication.getContext(),"chat_usermatch_match_request_times");
                    // interval emits 0 at 5 s, then 1, 2 and so on every 5 s. Ticks 0 to 11, at 5
                    // to 60 s, may retry, and tick 12 arrives at 65 s and times out.
                    if (tick >= 12) {
                        stopTime();
                        onError(true);
                    } else if (mDisposable == null || mDisposable.isDisposed()) {
                        if(!isVIP){
                            fastMatch();
                        }else {
                            userFastMatch();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Safe to call repeatedly; it does nothing when no timer runs or the timer is already
     * disposed.
     */
    private void stopTime() {
        if (retryTimer != null && !retryTimer.isDisposed()) {
            retryTimer.dispose();
            // Clearing the field lets a later failure start a fresh timer through the retryTimer ==
            // null checks.
            retryTimer =null;
        }
    }


    /**
     * 开始加载动画
     */
    private void startLoadingTextAnim() {
        // Starts the self-reposting runnable at once; only removeCallbacksAndMessages in onDestroy
        // stops it.
        mHandler.post(mLoadingTextAnim);
    }

    private Runnable mLoadingTextAnim = new Runnable() {
        private int dotCount;

        @Override
        public void run() {
            String point;
            // The remainder cycles 0 to 3, so the text shows zero to three dots. For example,
            // dotCount 6 gives 2 and "..", and a full cycle takes 2 s at 500 ms per step.
            switch (dotCount % 4) {
                case 0:
                    point = "";
                    break;
                case 1:
                    point = ".";
                    break;
                case 2:
                    point = "..";
                    break;
                default:
                    point = "...";
            }
            // The dot string is passed as the format argument of the tv_match string resource.
            String out = mContext.getString(R.string.tv_match, point);
            mBinding.tvMatch.setText(out);
            mHandler.postDelayed(this, 500);
            dotCount++;
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means leaving the screen, even briefly, abandons the match.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, both the dot animation and any delayed
        // success steps.
        mHandler.removeCallbacksAndMessages(null);

        if (mValueAnimator != null) {
            // The animator is cancelled and released only while it is running.
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
                mValueAnimator.removeAllListeners();
                mValueAnimator = null;
            }
        }
        RxUtils.dispose(mDisposable);
        stopTime();
    }
}
