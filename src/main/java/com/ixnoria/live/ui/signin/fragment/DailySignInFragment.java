/*
 * Daily check-in screen: it loads the check-in configuration, shows each day's reward in a
 * seven-column grid with signed days marked, and sends a check-in when the button is pressed. The
 * config request fills isSign and mSignInDay, sets the reminder switch, disables the button once
 * signed and marks the first mSignInDay rewards. The finish request re-marks the rewards from the
 * returned day count, disables the button and may open a reward dialog. shouldSignIn blocks a
 * second press while a check-in is running, and the reminder switch mirrors DailyRewardsFragment
 * through EventBus.
 */
package com.ixnoria.live.ui.signin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.FragmentDailySigninBinding;
import com.ixnoria.live.imagepicker.util.DensityUtils;
import com.ixnoria.live.imagepicker.view.GridSpacingItemDecoration;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.signin.SignInConfigResponse;
import com.ixnoria.live.network.bean.signin.SignInFinishResponse;
import com.ixnoria.live.ui.signin.DailySignInActivity;
import com.ixnoria.live.ui.signin.SignInAdapter;
import com.ixnoria.live.ui.signin.SignInRewardDialog;
import com.ixnoria.live.ui.signin.SignInState;
import com.ixnoria.live.ui.signin.bean.SignInRewardBean;
import com.ixnoria.live.util.NotificationUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailySignInFragment extends BaseFragment<FragmentDailySigninBinding> {
    /**
     * Reward list from the config response. It is null until that request succeeds, and the finish
     * handler checks for that before re-marking.
     */
    private List<SignInRewardBean> mRewardBeanList;
    private SignInAdapter mSignInAdapter;
    private Disposable mSignInDisposable;
    private Disposable mConfigDisposable;
    /**
     * Server flag for today's check-in, set only from the config response.
     */
    private boolean isSign;
    /**
     * Signed-day count from the config response; that many rewards at the start of the list are
     * marked signed.
     */
    private int mSignInDay;
    /**
     * False while a finish request is in flight, so repeated presses send only one request.
     */
    private boolean shouldSignIn = true;

    /**
     * Opens DailySignInActivity, the screen that hosts this fragment; from a non-activity context
     * NEW_TASK is required.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DailySignInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_daily_signin;
    }

    @Override
    protected void initViewsAndData(View view) {
        mBinding.signinBtn.setOnClickListener(view1 -> {
            if (shouldSignIn) {
                requestCheckInFinish();
            }
        });

        mSignInAdapter = new SignInAdapter();
        // Seven columns, with 6dp spacing between cells.
        mBinding.recycleView.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 7));
        mBinding.recycleView.addItemDecoration(new GridSpacingItemDecoration(7, DensityUtils.dp2px(SocialApplication.getContext(), 6.0F), true));
        mSignInAdapter.bindToRecyclerView(mBinding.recycleView);
        // Same handling as in DailyRewardsFragment: SignInState is posted only when notifications
        // are on, and the analytics event is logged in both cases.
        mBinding.notificationSigninSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (NotificationUtils.isNotificationEnabled(SocialApplication.getContext())) {
                EventBus.getDefault().post(new SignInState(b));
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("action", b ? "open" : "close");
            MobclickAgent.onEvent(SocialApplication.getContext(), "remind_me_click", data);
        });
        // Runs after the toggle. With notifications off, the switch goes back to false and a
        // request to enable them is posted.
        mBinding.notificationSigninSwitch.setOnClickListener(view1 -> {
            if (!NotificationUtils.isNotificationEnabled(SocialApplication.getContext())) {
                mBinding.notificationSigninSwitch.setChecked(false);
                EventBus.getDefault().post("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED");
            }
        });
        MobclickAgent.onEvent(SocialApplication.getContext(), "daily_task_show");
    }


    @Override
    protected void initData() {
        requestCheckInConfig();
    }

    /**
     * Sets the switch from the system notification setting, not from the server's remind value.
     */
    private void checkStatus() {
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(SocialApplication.getContext());
        if (notificationEnabled) {
            mBinding.notificationSigninSwitch.setChecked(true);
        } else {
            mBinding.notificationSigninSwitch.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests are disposed on destroy; each one also disposes itself in its own
        // callbacks.
        RxUtils.dispose(mConfigDisposable);
        RxUtils.dispose(mSignInDisposable);
    }

    /**
     * 请求签到配置，获取已经签到的天数数据
     */
    private void requestCheckInConfig() {

        // Set before the request. A response with data replaces it with 0 or 2, an error sets 1,
        // and a response without data leaves it at 3.
        mBinding.multiView.setViewState(3);

        // Each request carries a fresh random UUID string and the current time in milliseconds.
        mConfigDisposable = ApiClient.getInstance()
                .requestCheckInConfig(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (null != response.getData()) {
                        isSign = ((SignInConfigResponse) response.getData()).isSign();
                        mSignInDay = ((SignInConfigResponse) response.getData()).getNday();
                        // Only a remind value of 1 turns the switch on.
                        if (((SignInConfigResponse) response.getData()).getRemind() == 1) {
                            mBinding.notificationSigninSwitch.setChecked(true);
                        } else {
                            mBinding.notificationSigninSwitch.setChecked(false);
                        }

                        // Once signed, the button is greyed and made unclickable; it is not
                        // re-enabled here when isSign is false.
                        if (isSign) {
                            mBinding.signinBtn.setBackgroundResource(R.drawable.daily_sign_unable);
                            mBinding.signinBtn.setTextColor(Color.WHITE);
                            mBinding.signinBtn.setClickable(false);
                        }
                        if (((SignInConfigResponse) response.getData()).getCheckinConfig() != null) {
                            mBinding.multiView.setViewState(0);
                            mRewardBeanList = ((SignInConfigResponse) response.getData()).getCheckinConfig();
                            // Example: nday 3 with 7 rewards marks indexes 0 to 2 as signed. When
                            // nday exceeds the list size, no item is marked and the adapter is not
                            // given the list, but tvDays below is still set.
                            if (mSignInDay <= mRewardBeanList.size()) {
                                /*
                                判断列表对应的天数的签到状态
                                 */
                                for (int i = 0; i < mSignInDay; i++) {
                                    mRewardBeanList.get(i).setSigned(true);
                                }
                                mSignInAdapter.setNewData(mRewardBeanList);
                            }
                            // Shows the number of configured reward days, not the signed count.
                            mBinding.tvDays.setText(ResourceUtils.getString(R.string.tv_check_in_days, String.valueOf(mRewardBeanList.size())));
                        } else {
                            mBinding.multiView.setViewState(2);
                        }
                    }
                    // Posted after both success and error, so listeners know the config request
                    // has ended.
                    EventBus.getDefault().post("UPDATE_DAILY_INIT");
                    RxUtils.dispose(mConfigDisposable);
                }, throwable -> {
                    EventBus.getDefault().post("UPDATE_DAILY_INIT");
                    mBinding.multiView.setViewState(1);
                    RxUtils.dispose(mConfigDisposable);
                });
    }

    /**
     * 请求完成签到
     */
    private void requestCheckInFinish() {
        // isSign comes only from the config response; a check-in made here disables the button
        // instead of setting this flag.
        if (isSign) {
            return;
        }
        // Reset to true on both success and error, so a failed request allows another press.
        shouldSignIn = false;
        mSignInDisposable = ApiClient.getInstance()
                .requestCheckInFinish(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (null != response && null != response.getData()) {
                        SignInFinishResponse signInFinishResonse = (SignInFinishResponse) response.getData();
                        int nday = signInFinishResonse.getNday();
                        if (null != mRewardBeanList) {
                            // Unlike the config handler, this pass sets every item and clears any
                            // beyond nday. Example: nday 4 with 7 rewards marks indexes 0 to 3
                            // signed and 4 to 6 unsigned. With nday above the size, nothing
                            // changes, but the grid is still redrawn.
                            if (nday <= mRewardBeanList.size()) {
                                /*
                                判断列表对应的天数的签到状态
                                 */
                                for (int i = 0; i < mRewardBeanList.size(); i++) {
                                    mRewardBeanList.get(i).setSigned((i < nday) ? true : false);
                                }
                            }
                            mSignInAdapter.notifyDataSetChanged();
                        }
                        // Disabled whenever the response carries data, even when no reward list
                        // was loaded.
                        mBinding.signinBtn.setBackgroundResource(R.drawable.daily_sign_unable);
                        mBinding.signinBtn.setTextColor(Color.WHITE);
                        mBinding.signinBtn.setClickable(false);

                        /*为0则不弹出对话框*/
                        if (signInFinishResonse.getEnableDrawReward() == 1) {
                            SignInRewardDialog.create(getChildFragmentManager()).show();
                        }

                        HashMap<String, String> data = new HashMap<>();
                        data.put("days", String.valueOf(signInFinishResonse.getNday()));
                        MobclickAgent.onEvent(SocialApplication.getContext(), "check_in_click", data);
                    }
                    shouldSignIn = true;
                    RxUtils.dispose(mSignInDisposable);
                }, throwable -> {
                    shouldSignIn = true;
                    RxUtils.dispose(mSignInDisposable);
                });
    }

    @Override
    @Subscribe
    public void onMessageEvent(String s) {
        // "UPDATE_DAILY_SIGN_IN" re-syncs the switch with the system notification setting.
        if (s.equals("UPDATE_DAILY_SIGN_IN")) {
            checkStatus();
        }
    }

    @Subscribe
    public void onDailyEvent(SignInState signInState) {
        if (signInState != null) {
            // The change listener reposts SignInState, but setChecked fires it only on a real
            // change, so the echo stops once both switches agree.
            mBinding.notificationSigninSwitch.setChecked(signInState.getChecked());
        }
    }
}
