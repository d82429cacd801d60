/*
 * Runs one side of a one-to-one media call, either as the caller or as the callee who receives the
 * call. initData reads the peer and the call options from the intent. initView asks the presenter
 * for account data and registers the IM call and gift listeners, and setData takes the answer,
 * picks a robot video when one applies, and logs into a Zego room. A successful login publishes
 * the local stream, then sets up playback of the peer. The first successful publish makes the
 * caller send the start signal, and the first successful play makes the callee send the accept
 * signal and show the connected panel. One main-thread Handler runs the text animations, the
 * per-second call timer, the delayed subscription or pay pages and the delayed finish after each
 * exit. onDestroy unregisters the listeners, releases sound, vibration and the player, and may
 * show a rating dialog and bring back a floating audio room.
 */
package com.ixnoria.live.zego.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.IMClient;
import com.cloud.im.MediaCallListener;
import com.cloud.im.call.CallManager;
import com.cloud.im.mediacall.MediaCallAdapter;
import com.cloud.im.listener.NoticeListenerAdapter;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallError;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AnalyticsTracker;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.config.AppConfig;
import com.ixnoria.live.databinding.ActivityCallBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.AccountResponse;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.floatview.FloatWindowManager;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.FileUtil;
import com.ixnoria.live.util.RandomUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.widget.SoundPoolManager;
import com.ixnoria.live.widget.ToastHelper;
import com.ixnoria.live.zego.StreamView;
import com.ixnoria.live.zego.contract.EnterContract;
import com.ixnoria.live.zego.presenter.EnterPresenterImpl;
import com.ixnoria.live.zego.helper.AudioDeviceManager;
import com.ixnoria.live.zego.helper.PlayHelper;
import com.ixnoria.live.zego.helper.PublishHelper;
import com.ixnoria.live.zego.helper.ZGBaseHelper;
import com.ixnoria.live.zego.helper.ZegoRoomHolder;
import com.ixnoria.live.zego.log.AppLogger;
import com.ixnoria.live.zego.ui.dialog.AuthEstimateDialog;
import com.ixnoria.live.zego.ui.dialog.GiftAnimationDialog;
import com.ixnoria.live.zego.ui.dialog.GiftUnRechargeDialog;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class VideoCallActivity extends BaseMvpActivity<ActivityCallBinding, EnterContract.EnterPresenter, EnterContract.EnterView> implements EnterContract.EnterView {
    /**
     * Length of the vibration pattern; initSound fills all 30 slots with 1000 ms.
     */
    private static final int MAX_COUNT = 30;

    /**
     * Set in onCreate and cleared in onDestroy; it is public, static and volatile, so it can be
     * read without an instance and from any thread to see whether a call screen is alive.
     */
    public static volatile boolean isRunning = false;
    /**
     * Starts on the front camera; the switch-camera button flips it and hands the new value to
     * AudioDeviceManager.
     */
    private boolean frontCam = true;
    /**
     * The three extra keys are written by getStartIntent and read back by initData, so both sides
     * must use the same constants.
     */
    private static final String EXTRA_USER_KEY = "USER";
    private static final String EXTRA_IS_PASSIVE = "IS_PASSIVE";
    private static final String EXTRA_DURATION = "DURATION";

    /**
     * Account answer from setData; it stays null until the presenter answers, and several checks
     * read null as "not known yet" (accept waits, decline falls back to local user fields).
     */
    private AccountResponse passiveData;
    /**
     * Peer user read from the intent; targetUserId and roomId are only filled when it is present.
     */
    private FeedUserInfo mHotResponse;
    /**
     * Last error carried by a permission signal; the call timer polls it each second to end the
     * call on INSUFFICIENT_BALANCE or MEDIA_CALL_END.
     */
    public IMMediaCallError imMediaCallError;
    /**
     * Grows by 3 dp on every frame of the connecting animation, so the lift of the avatar builds
     * up frame by frame.
     */
    private int translationOffset;
    /**
     * Endless pulse on the gift button; resetGiftAnim cancels it and drops it when a call exits.
     */
    private ValueAnimator mGiftAnimator;
    /**
     * Created only in initSurfaceView, which runs only when a robot video URL is present;
     * startVideo returns before touching it when there is no such URL.
     */
    private MediaPlayer mMediaPlayer;
    private MediaCallListener mediaCallHandler;
    private NoticeListenerAdapter commandHandler4Gift;
    /**
     * Built without a Looper argument, so it posts to the thread that creates the activity; all
     * runnables and delayed exits go through it, and onDestroy clears it in one call.
     */
    private Handler mHandler = new Handler();
    /**
     * Formats a millisecond count as minutes and seconds; with the UTC zone set in onCreate, 75000
     * ms formats as 01:15.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    private Date mDate = new Date(0);   // the call's time, shown and handed to the rating
    /**
     * Set when the callee taps accept before the account answer has arrived; setData then calls
     * passiveAcceptClick to carry out the accept.
     */
    private boolean isTransition;
    /**
     * Stream id of the last successful play; set to null after a play failure, so room stream
     * updates no longer match any stream.
     */
    private String mStreamID;
    /**
     * True when this side is receiving the call, false when it placed it.
     */
    private boolean isPassive;
    /**
     * Random delay of 600 to 1200 ms chosen in setData; it delays the caller's connecting panel
     * and is added to 3000 ms before the subscription or pay page opens.
     */
    private volatile int mRandom;
    private StreamView fullStreamView;
    private StreamView smallStreamView;
    private long targetUserId;
    /**
     * Own user id; its string form is also the published stream id and the suffix of the extra
     * publish target.
     */
    private long mUserId;
    private volatile boolean isPrepared; // 资源是否ready
    /**
     * Once true, the publish callback stops starting the looping ring tone; only
     * resetSoundAndVibrator sets it, and nothing sets it back to false.
     */
    private boolean isShieldSound;
    /**
     * Set to null by resetSoundAndVibrator after cancelling, so a later publish callback cannot
     * start vibrating again.
     */
    private volatile Vibrator mVibrator;
    /**
     * Passed to vibrate with repeat index 0, the pattern alternates a 1000 ms pause and a 1000 ms
     * buzz and keeps looping until it is cancelled.
     */
    private long[] patter = new long[MAX_COUNT];
    /**
     * Set by the callee's hang button; passiveAcceptClick does nothing once it is set, even when a
     * late account answer triggers it.
     */
    private boolean isHang;
    /**
     * When true at onDestroy, a rating dialog is shown; it is set only when a call ends while the
     * account mode is 5.
     */
    private boolean isClose = false;
    /**
     * Call length limit in ms: taken from the intent, then replaced by the connect signal's
     * duration; the timer ends the call once the elapsed time passes it, and 0 means no limit.
     */
    private long mDuration;
    /**
     * Starts as the peer's room from the intent; setData replaces it with the response room for
     * callers and falls back to the own user id for robot calls with no room.
     */
    private String roomId;
    /**
     * Keeps the start signal to one send, because the publish callback can fire again after a
     * failed publish is retried.
     */
    private volatile boolean isSendStartMediaCall;
    /**
     * Keeps the accept signal to one send across repeated play state updates.
     */
    private volatile boolean isSendAnswerMediaCall;
    /**
     * Set when the connected panel is shown; from then on every publish callback silences the ring
     * instead of playing it.
     */
    private volatile boolean isConnected;
    /**
     * Wall-clock time when startVideo began; the prepared listener subtracts it to report how many
     * whole seconds the video took to load.
     */
    private volatile long oldDuration;
    /**
     * Elapsed milliseconds, cut to int, that go with the end signal.
     */
    private int mTime;

    /**
     * Set on the first timer tick; posting the timer again while a chain is running would add a
     * second chain and make the clock move twice per second, so callers check this first.
     */
    private volatile boolean timeRunnableIsRunning;
    /**
     * Flipped by setData's delayed step so the caller's text changes from the calling string to
     * the connecting string.
     */
    private volatile boolean mChangeConnecting;
    /**
     * Non-empty only for video calls whose account answer carries a robot URL; it decides between
     * playing a recorded video and joining the peer's stream.
     */
    private volatile String mRobotUrl;
    private volatile SoundPoolManager mSoundPoolManager;
    /**
     * True in robot video mode, where the timer counts down from the video length instead of
     * counting up.
     */
    private volatile boolean isReciprocal;
    /**
     * Call clock in ms: it counts up during a real call, counts down from the video length in
     * robot mode, and drives the spend report in finish.
     */
    private long mConnectedTime;

    /**
     * Reposts itself every 500 ms until updateConnectedUI removes it or onDestroy clears the
     * Handler; tick modulo the array length cycles the index 0 to 3, so tick 5 picks index 1.
     */
    private Runnable mLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {

            final String[] dots = {
                    "",
                    "",
                    "",
                    ""
            };

            String text = "";
            // mChangeConnecting is only set by the delayed step in setData, so the text reads as
            // calling until the connecting panel starts.
            if (mChangeConnecting) {
                text = mContext.getString(R.string.tv_connecting, dots[tick++ % dots.length]);
            } else {
                text = mContext.getString(R.string.tv_calling, dots[tick++ % dots.length]);
            }

            mBinding.includeCalling.tvCalling.setText(text);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Incoming-call text for the callee, refreshed every 500 ms with a dot suffix that grows from
     * none to three and starts over.
     */
    private Runnable mPassiveLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {
            final String[] dots = {
                    "",
                    ".",
                    "..",
                    "..."
            };

            String text = mContext.getString(R.string.tv_passive_call_loading, dots[tick++ % dots.length]);

            mBinding.includePassiveCalling.tvCalling.setText(text);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Kept as fields so the same instance can be posted with a delay and then removed in
     * startSubscription or startPay, which stops the page from opening twice.
     */
    private Runnable goSubscription = () -> startSubscription();
    private Runnable goPay = () -> startPay();

    /**
     * Connecting text shown after an early accept; updateTransitUI starts it in place of the
     * incoming-call text, with the same 500 ms dot cycle.
     */
    private Runnable mPassiveTransitLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {

            final String[] dots = {
                    "",
                    ".",
                    "..",
                    "..."
            };

            String text = mContext.getString(R.string.tv_connecting, dots[tick++ % dots.length]);

            mBinding.includePassiveCalling.tvCalling.setText(text);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * One call-clock tick per second; the end conditions are checked before the clock is drawn or
     * advanced, and each branch that returns stops the chain.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the call when a non-zero limit has been passed, for example a limit of 60000
            // with the clock at 61000, or when a balance error has been received; errorExit shows
            // the toast and schedules finish, and the end signal carries the elapsed time.
            if ((mDuration != 0 && mConnectedTime > mDuration)
                    || (imMediaCallError != null && imMediaCallError == IMMediaCallError.INSUFFICIENT_BALANCE)) { // 接到余额不够的消息
                errorExit(1002);
                mTime = (int) mConnectedTime;
                CallManager.getInstance().endMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse),
                        callType(), mTime, roomId);
                if (passiveData != null && passiveData.getMode() == 5) {
                    isClose = true;
                }

                return;
            }

            // A MEDIA_CALL_END permission error ends the call the same way, but the end signal
            // gets an extra true argument.
            if (imMediaCallError != null && imMediaCallError == IMMediaCallError.MEDIA_CALL_END) {
                errorExit(1004);
                mTime = (int) mConnectedTime;
                CallManager.getInstance().endMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse),
                        callType(), mTime, roomId, true);
                if (passiveData != null && passiveData.getMode() == 5) {
                    isClose = true;
                }

                return;
            }

            // A negative clock stops the chain; in countdown mode the tick that shows 00:00 takes
            // the clock to -1000, and the next tick stops here.
            if (mConnectedTime < 0) {
                mHandler.removeCallbacks(mTimerRunnable);
                return;
            }

            // Shows the free-time animation and the time label on every tick.
            setVisibility();
            timeRunnableIsRunning = true;
            // The clock value becomes a Date so the UTC mm:ss formatter can print it as elapsed
            // time.
            mDate.setTime(mConnectedTime);
            mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
            if (isReciprocal) {
                mConnectedTime -= 1000;
            } else {
                mConnectedTime += 1000;
            }

            mHandler.postDelayed(this, 1000);

            // Hands CallManager the clock value after this tick's step.
            CallManager.getInstance().setCallRetry((int) mConnectedTime);
        }
    };

    public VideoCallActivity() {
    }

    /**
     * Caller entry point: an outgoing call with no preset length limit.
     */
    public static void start(Context context, FeedUserInfo user) {
        start(context, user, false, 0);
    }

    /**
     * Starts the screen for an outgoing or incoming call; a duration of 0 means no limit until the
     * connect signal sets one.
     */
    public static void start(Context context, FeedUserInfo user, boolean isPassive, long duration) {
        context.startActivity(getStartIntent(context, VideoCallActivity.class, user, isPassive, duration));
    }

    /** The call screen's intent; LiveActivity and VoiceCallActivity are this screen under their callers' names. */
    static Intent getStartIntent(Context context, Class<? extends VideoCallActivity> screen, FeedUserInfo user,
                                 boolean isPassive, long duration) {
        Intent intent = new Intent(context, screen);
        // With CLEAR_TOP and SINGLE_TOP, an instance already at the top of the task is reused
        // instead of a second call screen being stacked on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Stored as a Serializable extra, because initData reads it back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_USER_KEY, user);
        intent.putExtra(EXTRA_IS_PASSIVE, isPassive);
        intent.putExtra(EXTRA_DURATION, duration);
        return intent;
    }

    /** The call's media: video here, voice in VoiceCallActivity. */
    protected IMMediaCallType callType() {
        return IMMediaCallType.VIDEO;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.info("media call", "\n\n=============video start");
        super.onCreate(savedInstanceState);
        isRunning = true;
        // UTC keeps the formatter from adding the device's zone offset, so a Date built from a
        // duration prints as elapsed minutes and seconds.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView() {
        // Sounds and the vibrator are set up first because the listeners registered below may play
        // the hang-up sound.
        initSound();

        // Asks for the peer's account data using targetUserId from initData; setData handles the
        // answer, and showLoadingError or showErrorNetwork end the call on failure.
        mPresenter.requestAccount(targetUserId, callType().value(), NavigationHistory.getInstance().popCall());
        //AGC是否启用
        AudioDeviceManager.getInstance().setAutoGainControl(true);

        //降噪是否启用
        AudioDeviceManager.getInstance().setNoiseSuppress(true);
        // Echo cancellation is switched on together with gain control and noise suppression before
        // the room starts.
        AudioDeviceManager.getInstance().setEchoCancel(true);

        systemBar();

        // Asks for permissions under request code 101 before the calling panel is shown.
        checkOrRequestPermission(101);
        //正在呼叫空UI显示主播头像名字 地址
        initCalling();

        // The IM listeners are registered only after the calling panel exists, because their
        // handlers change that panel and play sounds.
        initListener();
        mBinding.includeCalling.vBg.setBackgroundColor(ResourceUtils.getAppResources().getColor(R.color.black_70p_color));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the floating audio-room window while the call is in front; onDestroy shows it
        // again if a room is still floating.
        FloatWindowManager.getInstance().hide();
    }

    private void initSound() {

        // The load order sets the play indices: index 0 is the looping call tone and index 1 is
        // the hang-up sound played on each exit.
        mSoundPoolManager = new SoundPoolManager();
        mSoundPoolManager.load(this, new int[]{R.raw.call, R.raw.hung_up});

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Every slot is 1000 ms, giving an even one-second off and on rhythm.
        for (int i = 0; i < MAX_COUNT; i++) {
            patter[i] = 1000;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Any failure while reading extras is only printed, which leaves the defaults in place:
        // not passive, no duration limit and no peer.
        try {
            Intent extras = getIntent();
            mHotResponse = (FeedUserInfo) extras.getSerializableExtra(EXTRA_USER_KEY);
            if (mHotResponse != null) {
                targetUserId = mHotResponse.getUserId();
                roomId = mHotResponse.getRoomId();
                // The own user id is only looked up when a peer is present.
                mUserId = UserManager.getInstance().getUserInfo().getUserId();
            }

            isPassive = extras.getBooleanExtra(EXTRA_IS_PASSIVE, false);
            mDuration = extras.getLongExtra(EXTRA_DURATION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {

        // The local connected flag makes startPlaying run once, whichever arrives first: the
        // connect signal or a MEDIA_CALL_START permission.
        mediaCallHandler = new MediaCallAdapter() {
            private boolean connected;

            @Override
            public void onMediaCallConnected(IMMediaCallConnectInfo info) {
                // The server's duration replaces the limit the timer checks, even when playback
                // has already started.
                mDuration = info.duration;
                LogUtils.info("media chatting", "onConnected");
                if (!connected) {
                    connected = true;
                    startPlaying();
                }
            }

            @Override
            public void onMediaCallAccepted(IMMediaCallAcceptedInfo info) {
                LogUtils.info("media chatting", "onAccepted");
            }

            @Override
            public void onMediaCallPermission(IMMediaCallPermissionInfo info) {
                LogUtils.info("media chatting", "onPermission");
                // Stored even when it is not acted on here, because the timer reads it on its next
                // tick.
                imMediaCallError = info.error;
                // Only for the caller: a MEDIA_CALL_START permission counts as connected, so
                // CallManager's calling timer stops and playback of the peer begins.
                if (!isPassive && !connected && imMediaCallError != null && imMediaCallError == IMMediaCallError.MEDIA_CALL_START) {
                    LogUtils.info("media chatting", "onConnected from permisssion");
                    CallManager.getInstance().stopCallingTimer();
                    connected = true;
                    startPlaying();
                }
            }

            @Override
            public void onMediaCallFinished(IMMediaCallFinishInfo info) {
                // When the peer is known, finish signals from any other user are ignored; with
                // targetUserId 0 every signal gets through.
                if (targetUserId > 0 && info.fromId != targetUserId) return;
                LogUtils.info("media chatting", "onFinished");
                // Decline and cancel signals play the hang-up sound and close with their own
                // toast; any other type, END included, closes with the ended toast.
                if (info.msgType == IMMediaCallMsgType.DECLINE_BY) {
                    mSoundPoolManager.play(1);
                    exit(this::finishDeclined, ResourceUtils.getAppResources().getString(R.string.toast_call_declined));
                } else if (info.msgType == IMMediaCallMsgType.CANCEL || info.msgType == IMMediaCallMsgType.CANCEL_BY) {
                    mSoundPoolManager.play(1);
                    exit(this::finishCancelled, ResourceUtils.getAppResources().getString(R.string.toast_call_canceled));
                } else {
                    // An END signal while the account mode is 5 arms the rating dialog that
                    // onDestroy shows.
                    if (info.msgType == IMMediaCallMsgType.END) {
                        if (passiveData != null && passiveData.getMode() == 5) {
                            isClose = true;
                        }
                    }
                    exit(this::finishEnded, ResourceUtils.getAppResources().getString(R.string.toast_call_ended));
                }
                // Asks subscribers, through an EventBus string event, to refresh the user info
                // after every finish signal, whatever its type.
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            }

            // These helpers all call finish; they only give each exit path its own name for the
            // delayed runnable.
            private void finishCancelled() {
                finish();
            }

            private void finishEnded() {
                finish();
            }

            private void finishDeclined() {
                finish();
            }

            @Override
            public void onMediaCallError(IMMediaCallErrorInfo info) {
                LogUtils.info("media", "onError");
                // A busy peer and a cancelled call play the hang-up sound with their own toasts;
                // any other error exits silently with the default ended toast.
                if (info.error == IMMediaCallError.OTHER_BUSY) {
                    mSoundPoolManager.play(1);
                    exit(this::finishBusy, ResourceUtils.getAppResources().getString(R.string.toast_line_busy));
                } else if (info.error == IMMediaCallError.MEDIA_CALL_CANCEL) {
                    mSoundPoolManager.play(1);
                    exit(this::finishCancelledError, ResourceUtils.getAppResources().getString(R.string.toast_call_canceled));
                } else {
                    exit(this::finishOnError);
                }
            }

            private void finishBusy() {
                finish();
            }

            private void finishCancelledError() {
                finish();
            }

            private void finishOnError() {
                finish();
            }
        };

        // Listens for IM commands during the call: a low-balance command shows toast 1002, and a
        // successful gift plays its animation.
        commandHandler4Gift = new NoticeListenerAdapter() {


            @Override
            public void onCommand(CmdType type, Object data) {
                if (type == CmdType.INSUFFICIENT_BALANCE) {
                    ToastUtils.showToast(1002);
                } else if (type == CmdType.GIFT_SENT_SUCCESS) {
                    // Only a ChatMessage whose extension data is a MsgGiftEntity triggers the
                    // animation; other data is ignored.
                    if (data instanceof ChatMessage) {
                        ChatMessage msg = (ChatMessage) data;
                        if (msg.extensionData instanceof MsgGiftEntity) {
                            MsgGiftEntity giftMessage = (MsgGiftEntity) msg.extensionData;

                            GiftAnimationDialog.create(getSupportFragmentManager(), giftMessage.image, 1000).show();
                        }
                    }
                }
            }

            @Override
            public void onChatGiftUpdate(ChatMessage chatMessage, MsgGiftEntity giftMessage) {
                // A gift update pushed by the chat plays the same animation, with 1001 in place of
                // 1000 as the third argument.
                GiftAnimationDialog.create(getSupportFragmentManager(), giftMessage.image, 1001).show();
            }

        };

        // Both listeners stay registered until onDestroy removes them.
        IMClient.getInstance().addNoticeListener(mediaCallHandler);
        IMClient.getInstance().addNoticeListener(commandHandler4Gift);
    }

    /**
     * The callee's accept and decline controls are hidden first, then changeUI(10005) runs
     * checkHangup, which decides which of them to show; the caller gets the calling panel and its
     * text loop.
     */
    private void initCalling() {
        if (isPassive) {
            mBinding.includePassiveCalling.imgHang.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.tvDecline.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.imgAccept.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.tvAccept.setVisibility(View.INVISIBLE);
            changeUI(10005);
        } else {
            changeUI(10000);
            startLoadingTextAnim();
        }
    }

    private void initLoginRoom() {
        // Logs in with the Anchor role; on success it sets up publishing first, then playback, so
        // the publish callback exists before the player callback replaces part of the room setup.
        ZGBaseHelper.getInstance().loginRoom(roomId, ZegoConstants.RoomRole.Anchor, (errorCode, zegoStreamInfos) -> {
            if (errorCode == 0) {
                AppLogger.getInstance().log(PublishHelper.class, "登录房间成功, errorCode : %s", errorCode);
                initPush();
                initPlay();
            } else {
                // A failed login is reported to analytics with its code and shown as a bare code
                // toast; there is no retry, so the screen stays on the calling panel.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("error_code", String.valueOf(errorCode));
                MobclickAgent.onEvent(SocialApplication.getContext(), "zego_loginroom_failed", hashMap);
                AppLogger.getInstance().log(PublishHelper.class, "", errorCode);
                ToastUtil.makeText(VideoCallActivity.this, "" + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPush() {

        // A voice call shows no preview.
        if (callType() == IMMediaCallType.VIDEO) {   // a voice call starts no camera
            PublishHelper.getInstance().startPreview(mBinding.textureFull);
        }

        // Every publish state change first deals with sound: once connected it silences the ring,
        // and before that it loops the call tone unless sound has already been shielded.
        PublishHelper.getInstance().setPublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> streamInfo) {
                if (isConnected) {
                    resetSoundAndVibrator();
                } else {
                    if (!isShieldSound) {
                        mSoundPoolManager.play(0, true);
                    }
                }

                // On success the caller goes through checkState: a gated caller sends no start
                // signal and waits for the delayed page, and otherwise the start signal is sent
                // once.
                if (errorCode == 0) {
                    LogUtils.info("media call", "" + streamID);
                    AppLogger.getInstance().log(PublishHelper.class, "", streamID);
                    // The callee vibrates on each successful publish unless the user has switched
                    // sound off; after resetSoundAndVibrator the vibrator is null, so nothing
                    // restarts.
                    if (!isPassive) {
                        if (checkState(passiveData)) {
                            return;
                        }

                        if (!isSendStartMediaCall) {
                            CallManager.getInstance().startMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse), roomId,
                                    callType(), HomeCallEvent.tag);
                            isSendStartMediaCall = true;
                        }
                    } else {
                        if (!UserManager.getInstance().isSoundOff()) {
                            if (mVibrator != null) {
                                mVibrator.vibrate(patter, 0);
                            }
                        }
                    }
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error_code", String.valueOf(errorCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_push_failed", hashMap);
                    LogUtils.info("media call", "" + streamID + " errorCode: " + errorCode);
                    AppLogger.getInstance().log(PublishHelper.class, "推流失败, streamID : %s, errorCode : %d", streamID, errorCode);
                    // Each publish failure other than code 10000105 calls startPush again, which
                    // retries with the same stream id.
                    if (errorCode != 10000105) {
                        startPush();
                    }
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) { }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) { }

            @Override
            public void onCaptureAudioFirstFrame() { }

            @Override
            public void onCaptureVideoFirstFrame() { }

            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) { }
        });

        // The camera switch exists only for video calls.
        if (callType() == IMMediaCallType.VIDEO) {
            mBinding.includeConnected.imgSwitchCamera.setOnClickListener(v -> {
                frontCam = !frontCam;
                AudioDeviceManager.getInstance().setFrontCamera(frontCam);
            });
        }

        // Room events during publishing are only logged on disconnect; the rest are ignored.
        ZGBaseHelper.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onDisconnect(int errorCode, String roomId) {
                AppLogger.getInstance().log(PublishHelper.class, "房间与server断开连接", roomId);
            }

            @Override
            public void onStreamUpdated(int i, ZegoStreamInfo[] zegoStreamInfos, String s) { }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) { }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) { }

            @Override
            public void onKickOut(int i, String s, String s1) { }

            @Override
            public void onReconnect(int i, String s) { }

            @Override
            public void onTempBroken(int i, String s) { }

            @Override
            public void onNetworkQuality(String s, int i, int i1) { }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) { }

            @Override
            public void onTokenWillExpired(String roomID, int remainTimeInSecond) { }
        });

        // Publishing starts only after both callbacks are set, so the first state update is not
        // lost.
        startPush();
    }

    private void initPlay() {
        PlayHelper.getInstance().setPlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int errorCode, String streamID) {
                // On a successful play the callee sends accept once, then the view swaps, the
                // connected panel with the gift button appears and the timer starts, and the
                // stream is routed as remote stream 1.
                if (errorCode == 0) {
                    if (isPassive && !isSendAnswerMediaCall) { // 等拉流成功后，发送接听消息
                        CallManager.getInstance().acceptMediaCall(mHotResponse.getUserId(), roomId, callType());
                        isSendAnswerMediaCall = true;
                    }

                    mStreamID = streamID;
                    LogUtils.info("media call", "" + streamID);
                    AppLogger.getInstance().log(PublishHelper.class, "", streamID);
                    exchangeView();
                    changeUI(10001);
                    AudioDeviceManager.getInstance().setRemoteStream(1, mStreamID);
                } else {
                    // A failure is reported and clears mStreamID, so the room callback below no
                    // longer restarts or stops that stream.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error_code", String.valueOf(errorCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_play_failed", hashMap);
                    mStreamID = null;
                    LogUtils.info("media call", "" + streamID + " errorCode: " + errorCode);
                    AppLogger.getInstance().log(PublishHelper.class, "拉流失败, streamID : %s, errorCode : %d", streamID, errorCode);
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) { }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) { }

            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) { }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) { }
        });

        // Watches the room for the played stream: when it is added again it is replayed into the
        // full texture, and when it is deleted playback stops; streams with other ids are skipped,
        // and with mStreamID null nothing matches.
        ZGBaseHelper.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String s) {
                for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                    if (zegoStreamInfo.streamID.equals(mStreamID)) {
                        if (type == ZegoConstants.StreamUpdateType.Added) {
                            AppLogger.getInstance().log(PublishHelper.class, "Added" + mStreamID);
                            PlayHelper.getInstance().startPlay(mStreamID, mBinding.textureFull);
                        } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
                            PlayHelper.getInstance().stopPlay(mStreamID);
                            AppLogger.getInstance().log(PublishHelper.class, "");
                        }
                    }
                }
            }

            @Override
            public void onDisconnect(int i, String s) {

            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) { }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onKickOut(int i, String s, String s1) {

            }

            @Override
            public void onReconnect(int i, String s) {

            }

            @Override
            public void onTempBroken(int i, String s) {

            }

            @Override
            public void onNetworkQuality(String s, int i, int i1) {

            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

            }

            @Override
            public void onTokenWillExpired(String roomID, int remainTimeInSecond) { }
        });

        if (callType() == IMMediaCallType.VIDEO) {   // the two video views
            initExchange();
        }
    }

    /**
     * The full view starts bound to the own stream and the small view to the peer's; both are
     * handed to the room holder, and tapping the small card swaps them.
     */
    private void initExchange() {
        ArrayList<StreamView> streamViews = new ArrayList<>();
        fullStreamView = new StreamView(mBinding.textureFull, true, String.valueOf(mUserId));
        fullStreamView.setLiveRoom(ZegoRoomHolder.getInstance().getLiveRoom());
        smallStreamView = new StreamView(mBinding.includeConnected.textureSmall, false, String.valueOf(targetUserId));
        smallStreamView.setLiveRoom(ZegoRoomHolder.getInstance().getLiveRoom());
        streamViews.add(fullStreamView);
        streamViews.add(smallStreamView);
        ZegoRoomHolder.getInstance().setListeners(streamViews);

        mBinding.includeConnected.cardSmall.setOnClickListener(v -> exchangeView());
    }

    private void startPush() {
        // With call mode 1, the own stream is also pushed to an extra RTMP target built from the
        // configured base URL and the own user id.
        if (UserManager.getInstance().getConfigInfo().getCallMode() == 1) {
            ZGBaseHelper.getInstance().getLiveRoom().addPublishTarget(UserManager.getInstance().getZegoRtmpUrl() + mUserId, String.valueOf(mUserId),
                    (errorCode, streamID) -> AppLogger.getInstance().log(PublishHelper.class, "addPublishTarget, i : %d ; s : %s", errorCode, streamID));
        }

        // The own user id is the stream id; a false return is only logged, and further handling
        // waits for the publish callback.
        if (!PublishHelper.getInstance().startPublish(String.valueOf(mUserId), "", 0)) {
            AppLogger.getInstance().log(PublishHelper.class, "", String.valueOf(mUserId));
        }
    }

    private void startPlaying() {
        // Plays the stream named by the peer's id into the small texture; if the play cannot even
        // start, the call ends with errorExit(1003).
        if (!PlayHelper.getInstance().startPlay(String.valueOf(targetUserId), mBinding.includeConnected.textureSmall)) {
            AppLogger.getInstance().log(PublishHelper.class, "");
            errorExit(1003);
        }
    }

    /**
     * Panel switch by code: 10000 caller calling, 10005 callee incoming, 10004 connecting
     * animation over the calling panel, 10001 connected with gift and timer, 10006 connected for
     * robot video without either; other codes do nothing.
     */
    private void changeUI(int type) {
        switch (type) {
            case 10000:
                mBinding.includeCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                callingUI();
                break;

            case 10005:
                checkHangup();
                mBinding.includePassiveCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                passiveCallingUI();
                break;

            case 10001:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.VISIBLE);
                updateConnectedUI(true);
                break;

            case 10004:
                updateConnectingUI();
                break;

            case 10006:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.VISIBLE);
                updateConnectedUI(false);
                break;
            default:
                break;
        }
    }

    /**
     * With a robot URL and a free count of 0, decline is hidden and accept is centered with a
     * horizontal bias of 0.5, leaving one button; in every other case both pairs are shown.
     */
    private void checkHangup() {
        if (!TextUtils.isEmpty(mRobotUrl)) {
            if (UserManager.getInstance().getRemainingFree() == 0) {
                mBinding.includePassiveCalling.imgHang.setVisibility(View.INVISIBLE);
                mBinding.includePassiveCalling.tvDecline.setVisibility(View.INVISIBLE);

                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mBinding.includePassiveCalling.imgAccept.getLayoutParams();
                param.horizontalBias = 0.5f;

                mBinding.includePassiveCalling.imgAccept.setLayoutParams(param);

                mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
            } else {
                mBinding.includePassiveCalling.imgHang.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvDecline.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.includePassiveCalling.imgHang.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.tvDecline.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
        }
    }

    private void passiveCallingUI() {
        if (mHotResponse != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_show");
            // Returning false from both Glide callbacks lets Glide still put the image into the
            // view; the avatar ripple starts only once the image is ready.
            Glide.with(this).load(mHotResponse.getRealPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).optionalFitCenter().placeholder(R.drawable.pla_hp))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mBinding.includePassiveCalling.ripple.setResource(R.drawable.ring_volet_bg);
                            mBinding.includePassiveCalling.ripple.startRipple();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mBinding.includePassiveCalling.imgIcon);

            // The accept button's ripple starts at once, without waiting for the avatar.
            mBinding.includePassiveCalling.rippleAccept.setResource(R.drawable.ring_volet_passive_bg);
            mBinding.includePassiveCalling.rippleAccept.startRipple();

            String name = mHotResponse.getUserName();
            int age = mHotResponse.getAge();
            // Name, separator string and age are joined into one label, for example the user name,
            // the separator, then 24.
            String nameAge = name + ResourceUtils.getAppResources().getString(R.string.common_separate) + age;
            mBinding.includePassiveCalling.tvName.setText(nameAge);

            Glide.with(this)
                    .load(mHotResponse.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.includePassiveCalling.imgLocation);

            mBinding.includePassiveCalling.tvLocation.setText(mHotResponse.getCountry());
            // The analytics event is counted before the fast-click check, so it counts every tap;
            // without account data the screen changes to connecting and setData finishes the
            // accept later through isTransition.
            mBinding.includePassiveCalling.imgAccept.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_accept");
                if (isFastClick()) {
                    return;
                }

                if (passiveData == null) {
                    updateTransitUI();
                    return;
                }

                passiveAcceptClick();
            });

            // isHang is set before the fast-click check, so even a tap that is filtered out blocks
            // a pending or late accept.
            mBinding.includePassiveCalling.imgHang.setOnClickListener(v -> {
                isHang = true;
                if (isFastClick()) {
                    return;
                }

                if (!TextUtils.isEmpty(mRobotUrl)) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_hangup");
                }

                // Disabled before the decline signal so a second tap cannot send it again; the
                // screen closes 1.5 s later through exit.
                mBinding.includePassiveCalling.imgHang.setEnabled(false);
                CallManager.getInstance().declineMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse),
                        callType(), roomId);
                exit(this::finish);
            });
        }

        // The incoming text loop starts even when no peer is present.
        startPassiveLoadingTextAnim();
    }

    /**
     * With the gate (delay false), a gated callee either watches the robot video or has been sent
     * to the subscription or pay page; startVideo returns at once when there is no robot URL. An
     * ungated callee plays the peer's stream.
     */
    private void passiveAcceptClick() {
        if (isHang) {
            return;
        }

        if (checkState(passiveData, false)) {
            startVideo();
            return;
        }

        startPlaying();
    }

    /**
     * Marks the accept as pending, changes the text loop to connecting, hides the accept controls
     * and silences ringing.
     */
    private void updateTransitUI() {
        isTransition = true;
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);
        startPassiveTransitLoadingTextAnim();

        mBinding.includePassiveCalling.rippleAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.tvAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.imgAccept.setVisibility(View.INVISIBLE);

        // The accept button's own params object, with its bias set to 0.5, is given to the hang
        // button, which moves hang to the horizontal center.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mBinding.includePassiveCalling.imgAccept.getLayoutParams();
        param.horizontalBias = 0.5f;

        mBinding.includePassiveCalling.imgHang.setLayoutParams(param);
        resetSoundAndVibrator();
    }

    private void startVideo() {
        // Taken before the robot check, so it is also recorded when no video will play.
        oldDuration = System.currentTimeMillis();
        if (TextUtils.isEmpty(mRobotUrl)) {
            return;
        }

        // Reports whether a locally cached file exists for this peer (type 1) or the network URL
        // will be streamed (type 0).
        String videoUrl = getLocationVideoUrl();
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(videoUrl)) {
            hashMap.put("type", "1");
        } else {
            hashMap.put("type", "0");
        }

        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_playable", hashMap);
        FirebaseTracker.getInstance().logEventWithParams("call_video_playable", hashMap);

        // A new formatter gets the same UTC setup as onCreate, so the countdown prints correctly.
        mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time label stays hidden and a progress bar shows until the player is prepared;
        // countdown mode and the video surface are set before the panel changes to 10006.
        mBinding.includeConnected.tvTime.setVisibility(View.INVISIBLE);
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_accept");
        isReciprocal = true;
        mBinding.videoView.setVisibility(View.VISIBLE);
        exchangeView();
        changeUI(10006);

        // Once prepared, the load time is reported in whole seconds (2500 ms gives "2"), the clock
        // is set to the video length for the countdown, the free-time animation starts, and the
        // timer chain starts unless one is already running.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mBinding.loadingProgress.setVisibility(View.INVISIBLE);
            mBinding.includeConnected.tvTime.setVisibility(View.VISIBLE);
            HashMap<String, String> durationParams = new HashMap<>();
            long newDuration = System.currentTimeMillis();
            durationParams.put("duration", String.valueOf((newDuration - oldDuration) / 1000));
            MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_duration", durationParams);
            mConnectedTime = mp.getDuration();
            if (mConnectedTime > 0) {
                mDate.setTime(mConnectedTime);
                mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
            }

            mBinding.includeConnected.tvFreeTime.setVisibility(View.VISIBLE);
            mBinding.includeConnected.svgFree.setVisibility(View.VISIBLE);
            SvgaLoader.playSvgaFromAssets("reciprocal.svga", mBinding.includeConnected.svgFree);

            isPrepared = true;
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }

            if (!timeRunnableIsRunning) {
                mHandler.post(mTimerRunnable);
            }
        });

        // When the video ends, a VIP user (value 1) is sent to the pay page and any other user to
        // the subscription page.
        mMediaPlayer.setOnCompletionListener(player -> {
            boolean isVip = MeInfo.getInstance().getVip() == 1;
            if (isVip) {
                startPay();
            } else {
                startSubscription();
            }
        });

        try {
            // prepareAsync returns at once and the prepared listener does the rest; any exception
            // here is only printed.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the caller's panel with the peer's avatar, name, age, flag and country.
     */
    private void callingUI() {
        if (mHotResponse != null) {
            Glide.with(this)
                    .load(mHotResponse.getRealPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).optionalFitCenter().placeholder(R.drawable.pla_hp))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mBinding.includeCalling.ripple.setResource(R.drawable.ring_volet_bg);
                            mBinding.includeCalling.ripple.startRipple();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mBinding.includeCalling.imgIcon);

            String name = mHotResponse.getUserName();
            int age = mHotResponse.getAge();
            String nameAge = name + ResourceUtils.getAppResources().getString(R.string.common_separate) + age;
            mBinding.includeCalling.tvName.setText(nameAge);

            Glide.with(this)
                    .load(mHotResponse.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.includeCalling.imgLocation);

            mBinding.includeCalling.tvLocation.setText(mHotResponse.getCountry());
            mBinding.includeCalling.imgDecline.setOnClickListener(v -> {
                if (isFastClick()) {
                    return;
                }

                // With account data present, its balance flag decides; otherwise a user whose type
                // is not 1 counts as having enough, and a type 1 user needs membership 1 and at
                // least 100 diamonds (80 diamonds gives false).
                UserDetail user = UserManager.getInstance().getUserInfo();
                boolean isBalanceEnough = passiveData != null ? passiveData.isBalanceEnough()
                        : (user.getType() != 1 || (user.getMembership() == 1 && user.getDiamond() >= 100));
                // The caller's button cancels the call rather than declining it.
                cancelAndFinish(false, isBalanceEnough);
            });
        }
    }

    /**
     * Plays the hang-up sound, sends decline or cancel (with the balance flag) to the peer, then
     * closes after the exit delay; the shown callers all pass false.
     */
    private void cancelAndFinish(boolean isDecline, boolean isBalanceEnough) {
        mSoundPoolManager.play(1);
        if (isDecline) {
            CallManager.getInstance().declineMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse), callType(), roomId);
        } else {
            CallManager.getInstance().cancelMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse), callType(), roomId, isBalanceEnough);
        }

        exit(this::finish);
    }

    private void updateConnectingUI() {
        // Stops the calling ripple before the avatar moves, so the old ring does not stay at the
        // old position.
        mBinding.includeCalling.ripple.clearAnimations();

        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1F, 1.5F);

        // Each frame scales the avatar to the current value and lifts it, the ripple, the name and
        // the location by the value plus translationOffset, with the text 2 dp lower; the offset
        // then grows by 3 dp, so the lift depends on how many frames are drawn.
        scaleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.includeCalling.imgIcon.setScaleX(value);
            mBinding.includeCalling.imgIcon.setScaleY(value);
            value = -value - translationOffset;
            mBinding.includeCalling.imgIcon.setTranslationY(value);
            mBinding.includeCalling.ripple.setTranslationY(value);
            mBinding.includeCalling.tvName.setTranslationY(value + ScreenUtils.dpToPx(2));
            mBinding.includeCalling.clLocation.setTranslationY(value + ScreenUtils.dpToPx(2));
            translationOffset += ScreenUtils.dpToPx(3);
        });

        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(400);

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the 400 ms rise, a 250 ms bounce from 1.5 to 1.8 and back repeats twice
                // more (three runs in all), and then the connecting SVGA loops forever with a
                // connecting ring and ripple.
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.5F, 1.8F, 1.5F);
                scaleAnimator.setDuration(250);
                scaleAnimator.addUpdateListener(animat -> {
                    float value = (float) animat.getAnimatedValue();
                    mBinding.includeCalling.imgIcon.setScaleX(value);
                    mBinding.includeCalling.imgIcon.setScaleY(value);
                });

                scaleAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animatio) {
                        super.onAnimationEnd(animatio);
                        SvgaLoader.playSvgaFromAssets("connecting.svga", mBinding.includeCalling.svgConnecting);
                        mBinding.includeCalling.svgConnecting.setLoops(-1);
                        mBinding.includeCalling.imgIcon.setBackgroundResource(R.drawable.ring_connecting_bg);
                        mBinding.includeCalling.ripple.setResource(R.drawable.ring_connecting_bg);
                        mBinding.includeCalling.ripple.startRipple();
                    }
                });

                scaleAnimator.setRepeatCount(2);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.start();
            }
        });

        scaleAnimator.start();
        // Ringing and vibration stop as soon as the connecting stage starts.
        resetSoundAndVibrator();
    }

    private void updateConnectedUI(boolean withGift) {
        // Marks the call connected for the publish callback, and sets LiveActivity.isLiving, which
        // onDestroy clears.
        isConnected = true;
        LiveActivity.isLiving = true;
        if (mHotResponse != null) {
            String nameAge = mHotResponse.getUserName() + ResourceUtils.getAppResources().getString(R.string.common_separate) + mHotResponse.getAge();
            mBinding.includeConnected.tvName.setText(nameAge);

            Glide.with(this)
                    .load(mHotResponse.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.includeConnected.imgLocation);

            Glide.with(this)
                    .load(mHotResponse.getRealPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).optionalFitCenter().placeholder(R.drawable.pla_hp))
                    .into(mBinding.includeConnected.imgHeader);

            mBinding.includeConnected.tvLocation.setText(mHotResponse.getCountry());
            // The end button is disabled after one accepted tap, sends the end signal with the
            // elapsed ms, asks for a user-info refresh, arms the rating for mode 5 and closes
            // after the exit delay.
            mBinding.includeConnected.imgDecline.setOnClickListener(v -> {
                if (isFastClick()) {
                    return;
                }

                mBinding.includeConnected.imgDecline.setEnabled(false);
                mTime = (int) mConnectedTime;
                CallManager.getInstance().endMediaCall(mHotResponse.getUserId(), MessageConverter.toImModel(mHotResponse),
                        callType(), mTime, roomId);
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                if (passiveData != null && passiveData.getMode() == 5) {
                    isClose = true;
                }

                exit(this::finish);
            });

            // Only a real connection shows the gift button with its pulse; the click listener is
            // set in both modes.
            if (withGift) {
                mBinding.includeConnected.btnGift.setVisibility(View.VISIBLE);
                startGiftAnim();
            }

            mBinding.includeConnected.btnGift.setOnClickListener(v -> showGiftDialog());
        }

        // The caller and incoming text loops stop here; the timer starts only for a real
        // connection, because in robot mode the prepared listener starts it.
        mHandler.removeCallbacks(mLoadingTextAnim);
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);

        if (!timeRunnableIsRunning) {
            if (withGift) {
                mHandler.post(mTimerRunnable);
            }
        }
        resetSoundAndVibrator();
    }

    private void startGiftAnim() {
        // A 350 ms pulse from 1 to 0.8 and back that restarts forever until resetGiftAnim cancels
        // it.
        mGiftAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f);

        mGiftAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.includeConnected.btnGift.setScaleX(value);
            mBinding.includeConnected.btnGift.setScaleY(value);
        });
        mGiftAnimator.setDuration(350);
        mGiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mGiftAnimator.setRepeatMode(ValueAnimator.RESTART);
        mGiftAnimator.start();
    }

    private void showGiftDialog() {
        // Records the gift tap in three analytics services, then opens the gift dialog for the
        // peer when one is present.
        AnalyticsTracker.getInstance().trackEvent("gift");
        FirebaseTracker.getInstance().logEvent("gift");
        MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_gift");
        if (mHotResponse != null) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModel(mHotResponse)).show();
        }
    }

    /**
     * Can run many times: it shields future ringing, stops the looping tone at index 0 and drops
     * the vibrator, so only this instance is ever cancelled.
     */
    private void resetSoundAndVibrator() {
        isShieldSound = true;
        if (mSoundPoolManager != null) {
            mSoundPoolManager.stop(0);
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * These post the loop runnables once; each one reposts itself every 500 ms.
     */
    private void startLoadingTextAnim() {
        mHandler.post(mLoadingTextAnim);
    }

    private void startPassiveLoadingTextAnim() {
        mHandler.post(mPassiveLoadingTextAnim);
    }

    private void startPassiveTransitLoadingTextAnim() {
        mHandler.post(mPassiveTransitLoadingTextAnim);
    }

    /**
     * Called by every timer tick, so the time label and free-time animation appear even in a real
     * call.
     */
    private void setVisibility() {
        mBinding.includeConnected.svgFree.setVisibility(View.VISIBLE);
        mBinding.includeConnected.tvTime.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNetWorkDisconnection() {
        // Losing the network ends the call with errorExit(1000).
        showErrorNetwork();
    }

    private void exit(Runnable runnable) {
        // The default exit uses the ended-call toast.
        exit(runnable, ResourceUtils.getAppResources().getString(R.string.toast_call_ended));
    }

    /**
     * Stops the gift pulse and all ringing, shows the toast, then runs the closing action 1.5 s
     * later so the toast can be read; if the activity is destroyed first, onDestroy drops the
     * pending action.
     */
    private void exit(Runnable runnable, String msg) {
        LogUtils.info("media call", "exit msg = " + msg);
        resetGiftAnim();
        resetSoundAndVibrator();
        ToastHelper.show(msg);
        mHandler.postDelayed(runnable, 1500);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending runnable first, so no timer tick, text loop, delayed page or
        // delayed finish runs after teardown.
        mHandler.removeCallbacksAndMessages(null);
        IMClient.getInstance().removeNoticeListener(mediaCallHandler);
        IMClient.getInstance().removeNoticeListener(commandHandler4Gift);
        // Tells subscribers to refresh the audio room status once the call screen goes away.
        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_ROOM_STATUS");
        super.onDestroy();
        isRunning = false;
        LiveActivity.isLiving = false;

        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }

        if (mVibrator != null) {
            mVibrator.cancel();
        }

        try {
            // The player is stopped and released only while it is playing; a prepared but idle
            // player is left as is.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The rating dialog goes on whatever activity is now on top, if it is an
        // AppCompatActivity, with the peer's details and the last clock value as mm:ss.
        if (isClose) {
            if (ActivityStack.getInstance().getTopActivity() instanceof AppCompatActivity){
                AuthEstimateDialog.create(((AppCompatActivity)ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), String.valueOf(mHotResponse.getUserId()), mHotResponse.getRealPic(), mHotResponse.getUserName(),
                        mHotResponse.getNationalFlag(), mSimpleDateFormat.format(mDate)).show();
            }

        }

        // If the audio room page is on top, the floating window is hidden and the room is joined
        // again there; elsewhere the floating window is shown again and the room is rejoined.
        if (ActivityStack.getInstance().getTopActivity() instanceof AudioRoomActivity) {
            // 顶部activity是房间页，判断是否需要频繁接进来
            if (FloatViewManager.getInstance().isFloating()) {
                FloatWindowManager.getInstance().hide();
                AudioRoomController.joinAudioRoom(String.valueOf(FloatViewManager.getInstance().getCurrentInfo().getId()),
                        FloatViewManager.getInstance().getCurrentInfo());
            }
        } else {
            if (FloatViewManager.getInstance().isFloating()) { // 非语聊页面，判断是否是语聊悬浮框
                FloatWindowManager.getInstance().show(getApplicationContext());
                AudioRoomController.joinAudioRoom(String.valueOf(FloatViewManager.getInstance().getCurrentInfo().getId()),
                        FloatViewManager.getInstance().getCurrentInfo());
            }
        }

        LogUtils.info("media call", "=============video end\n\n" + FloatViewManager.getInstance().getStatus()
                + " room id " + FloatViewManager.getInstance().isFloating());
    }

    private void resetGiftAnim() {
        if (mGiftAnimator != null) {
            if (mGiftAnimator.isRunning()) {
                mGiftAnimator.removeAllListeners();
                mGiftAnimator.cancel();
                mGiftAnimator = null;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_call;
    }

    @Override
    protected EnterContract.EnterPresenter initPresenter() {
        return new EnterPresenterImpl();
    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }

    @Override
    public void onBackPressedSupport() {
    }

    @Override
    public void showErrorNetwork() {
        errorExit(1000);
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showLoadingError() {
        // A failed account request ends the call with errorExit(1002).
        errorExit(1002);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void setData(BaseResponse<AccountResponse> entityResponse) {
        AccountResponse entity = entityResponse.getData();
        mRobotUrl = callType() == IMMediaCallType.VIDEO ? entity.getRobotUrl() : null;   // a robot's video plays in video calls only
        // Stored before any gate runs, because checkState and the accept path read it.
        passiveData = entity;

        mRandom = RandomUtils.randomInt(600, 1200);
        // For a caller, the room comes from the response; a gated caller sees the connecting panel
        // after mRandom ms, and the page checkState posted opens at 3000 + mRandom ms, so with 800
        // the panel changes at 800 ms and the page opens at 3800 ms.
        if (!isPassive) {
            roomId = entity.getRoomId();
            if (checkState(entity)) {
                mHandler.postDelayed(() -> {
                    mChangeConnecting = true;
                    changeUI(10004);
                }, mRandom);
            }
        }

        // For a robot call the room falls back to the own user id when empty, the player is
        // created, and its source is a locally cached file when one exists, otherwise the proxied
        // robot URL, scaled to fill with cropping.
        if (!TextUtils.isEmpty(mRobotUrl)) {
            if (TextUtils.isEmpty(roomId)) {
                roomId = String.valueOf(UserManager.getInstance().getUserInfo().getUserId());
            }
            initSurfaceView();
            String url = SocialApplication.getProxy().getProxyUrl(mRobotUrl);
            try {
                String videoUrl = getLocationVideoUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    url = videoUrl;
                }
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The room login runs for every call, robot calls included.
        initLoginRoom();
        // Finishes an accept that was tapped before this answer arrived.
        if (isTransition) {
            passiveAcceptClick();
        }

        updatePrice(entity);
    }

    private void updatePrice(AccountResponse entity) {
        // A type 5 user sees the host price in coins per minute; other users see the price in gems
        // per minute only when the show flag is 1, and otherwise the price labels keep their
        // layout visibility.
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            String text = entity.getHostPrice() + " " + ResourceUtils.getString(R.string.tv_coins_min);
            mBinding.includePassiveCalling.tvPrice.setText(text);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(text);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        } else if (entity.getIsShowPrice() == 1) {
            String text = entity.getPrice() + " " + ResourceUtils.getString(R.string.tv_gems_min);
            mBinding.includePassiveCalling.tvPrice.setText(text);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(text);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks for a file cached under the peer's id; it returns an empty string when there is no
     * peer or no file, and callers treat empty as "stream from the network".
     */
    private String getLocationVideoUrl() {
        String videoUrl = "";
        if (mHotResponse == null) {
            return videoUrl;
        }

        long targetId = mHotResponse.getUserId();
        if (FileUtil.hasLocalFile(String.valueOf(targetId))) {
            videoUrl = FileUtil.getLocalFilePath(String.valueOf(targetId));
        }
        return videoUrl;
    }

    /**
     * Plays the hang-up sound, shows the toast for this code and closes after the exit delay.
     */
    private void errorExit(int type) {
        LogUtils.info("media call", "exit type = " + type);
        mSoundPoolManager.play(1);
        ToastUtils.showToast(type);
        exit(this::finish);
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    private boolean checkState(AccountResponse detail) {
        // The gate used by the publish callback and setData, with delayed pages.
        return checkState(detail, true);
    }

    /**
     * Returns true when the call must not go on normally. A non-VIP gets the subscription page and
     * a VIP with too little balance gets the pay page; a delayed caller gets the page after 3000 +
     * mRandom ms, while a callee or an immediate check with a robot URL gets no page at all. A VIP
     * with enough balance returns false, and null account data counts as too little balance.
     */
    private boolean checkState(AccountResponse detail, boolean delay) {
        boolean isVIP = UserManager.getInstance().getUserInfo().getMembership() == 1;
        boolean hasRobotUrl = !TextUtils.isEmpty(mRobotUrl);
        if (!isVIP) {
            if (delay) {
                if (!isPassive) {
                    mHandler.postDelayed(goSubscription, 3000 + mRandom);
                } else {
                    if (hasRobotUrl) {
                        return true;
                    }
                    startSubscription();
                }
            } else {
                if (hasRobotUrl) {
                    return true;
                }

                startSubscription();
            }
            return true;
        }
        boolean balanceEnough = false;
        if (detail != null) {
            balanceEnough = detail.isBalanceEnough();
        }
        if (balanceEnough) {
            return false;
        }
        if (delay) {
            if (!isPassive) {
                mHandler.postDelayed(goPay, 3000 + mRandom);
            } else {
                if (hasRobotUrl) {
                    return true;
                }
                startPay();
            }
        } else {
            if (hasRobotUrl) {
                return true;
            }
            startPay();
        }
        return true;
    }

    private void startSubscription() {
        // Removes the delayed copy first, so a direct call and the delayed post cannot both open
        // the page.
        mHandler.removeCallbacks(goSubscription);
        resetSoundAndVibrator();
        ToastUtils.showToast(1001);
        SubscriptionActivity.start(VideoCallActivity.this, 6);
    }

    private void startPay() {
        // Same pairing as startSubscription, for the pay page and goPay.
        mHandler.removeCallbacks(goPay);
        resetSoundAndVibrator();
        ToastUtils.showToast(1002);
        PayActivity.start(VideoCallActivity.this);
    }

    private void initSurfaceView() {
        // The player draws on the video surface once that surface is created; keep-screen-on stops
        // the display from sleeping while it is shown.
        SurfaceHolder videoHolder = mBinding.videoView.getHolder();
        videoHolder.addCallback(new android.view.SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        videoHolder.setKeepScreenOn(true);
        mMediaPlayer = new MediaPlayer();
        // Robot video audio plays on the music stream.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        // Two string events cancel the call, each passing the matching balance flag read from
        // UserManager.
        if (TextUtils.equals("EVENT_FINISH_CALLING_NO_VIP", event)) {
            cancelAndFinish(false, UserManager.getInstance().getVipFlag() == 1);
        } else if (TextUtils.equals("EVENT_FINISH_CALLING_NO_GEM", event)) {
            cancelAndFinish(false, UserManager.getInstance().getGemFlag() == 1);
        }
    }

    private void exchangeView() { // 切换视图
        // Does nothing when initExchange never ran, as in voice calls, because the views are then
        // null.
        if (smallStreamView != null) {
            smallStreamView.swapWith(fullStreamView);
        }
    }

    @Override
    public void finish() {
        // Leaves the Zego room on every close, including delayed closes from exit.
        super.finish();
        ZGBaseHelper.getInstance().exitRoom();
        UserDetail userDetail = UserManager.getInstance().getUserInfo();
        // Only a member of type 1 with a positive clock reports spending; minutes are rounded up,
        // so 125000 ms gives 125 s, a remainder of 5, and 3 minutes times the video price, while
        // 120000 ms gives exactly 2.
        if (mConnectedTime > 0 && userDetail != null && (userDetail.getMembership() == 1 && userDetail.getType() == 1)) {
            long duration = mConnectedTime / 1000 % 60;
            long time = duration == 0 ? mConnectedTime / 1000 / 60 : mConnectedTime / 1000 / 60 + 1;
            Map<String, Object> params = new HashMap<>();
            params.put("item_name", "video_call");
            params.put("virtual_currency_name", "");
            params.put("value", String.valueOf(time * UserManager.getInstance().getCallVideoPrice()));
            FirebaseTracker.getInstance().logEvent("spend_virtual_currency", params);
        }
    }
}
