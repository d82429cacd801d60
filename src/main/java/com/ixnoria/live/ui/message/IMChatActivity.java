/*
 * Runs one chat screen for the conversation id and IMConversation passed in the start intent. An
 * IMInputView for composing text, voice, images, gifts and call requests is wired to an
 * IMMessageList that shows the history and dispatches item clicks by action string. Outgoing
 * messages are built with MessageBuilder and sent through CallManager. IMClient listeners and
 * EventBus subscribers feed back received messages, status changes, balance updates and purchases.
 * For a type-5 user in a type-1 conversation, an AnchorRoom task counts sent images, sent voices
 * and received replies against configured goals and a timer.
 */
package com.ixnoria.live.ui.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.CommandListener;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.MessageBuilder;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.call.CallManager;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.ContactCache;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.http.model.IMOnlineBean;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.listener.ChatGiftListenerAdapter;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.throttle.AnchorRoom;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.model.newmsg.AnchorCheckEntity;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.model.newmsg.IMAnswerItem;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgGuideEntity;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.model.newmsg.MsgQuestionEntity;
import com.cloud.im.model.newmsg.MsgTipsEntity;
import com.cloud.im.model.newmsg.MsgUserEntity;
import com.cloud.im.model.newmsg.MsgViewCountEntity;
import com.cloud.im.socket.listener.IMClient.ResultCallback;
import com.cloud.im.ui.IMSVGActivity;
import com.cloud.im.ui.gift.TranslateHelper;
import com.cloud.im.ui.image.IMImagePagerActivity;
import com.cloud.im.ui.image.IMImagePreviewActivity;
import com.cloud.im.ui.voice.VoicePlayer;
import com.cloud.im.ui.voice.IMVoiceRecorderView;
import com.cloud.im.ui.widget.IMGuideLayout;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.input.InputCallbacks;
import com.cloud.im.ui.widget.message.IMMessageList;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.PermissionUtils;
import com.cloud.im.util.ValueChecks;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.helper.GiftSender;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.dialog.QuickMessageDialog;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.details.ReportDetailsActivity;
import com.ixnoria.live.ui.details.dialog.ReportDialog;
import com.ixnoria.live.ui.details.dialog.ReportSelectDialog;
import com.ixnoria.live.ui.dialog.PublicCheckDialog;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.limited.LimitedGemsTimeEvent;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.ui.message.task.ChatTaskScheduler;
import com.ixnoria.live.ui.message.task.TaskTimerCallback;
import com.ixnoria.live.ui.message.gift.GiftRequestDialog;
import com.ixnoria.live.ui.message.gift.GiftViewDialog;
import com.ixnoria.live.ui.message.privacypic.PrivacyPicSendDialog;
import com.ixnoria.live.ui.message.privacypic.PrivacyUnlockDialog;
import com.ixnoria.live.ui.notify.NotificationHelper;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.subscription.SubscriptionEvent2;
import com.ixnoria.live.util.AppIdUtils;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.ClipboardUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.widget.AnchorTaskView;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.widget.LimitedTimeView;
import com.ixnoria.stats.analytics.tracker.StatsTracker;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMChatActivity extends IMSVGActivity {
    /**
     * Local copy of the user's diamond count, read at construction and re-read from UserManager on
     * user-info events and before a translate purchase. Privacy-picture unlocks and translate
     * purchases subtract from it locally, so the gift panel can show the new figure without
     * waiting for a refresh.
     */
    private int balance = UserManager.getInstance().getUserInfo().getDiamond();
    /**
     * Conversation id from the intent extra; 0 means no usable conversation, and onCreate and
     * onNewIntent both finish the screen in that case.
     */
    private long convId;
    /**
     * Task time limit from UserManager, narrowed to int in initTask and reused for the refresh,
     * remaining-time and expiry checks.
     */
    int expiredTime;
    /**
     * Task thresholds for sent images, sent voices and received replies, read once in initTask and
     * passed to AnchorRoom.checkThresholds; they stay 0 when initTask skips the task branch.
     */
    private int imageGoal;
    private int voiceGoal;
    private int responseGoal;
    private String fileName;

    private IMConversation targetUser;
    /**
     * Per-contact task state loaded from ContactCache in initTask; it stays null outside the task
     * branch, and both IMClient callbacks check for null before touching it.
     */
    private AnchorRoom anchorTask;
    /**
     * Output Uri handed to the camera in takePhoto; onActivityResult reads the captured photo back
     * from it for request code 1000 and returns early while it is still null.
     */
    private Uri imageUri;
    /**
     * Held in fields so onDestroy removes from IMClient the same listener instances that onCreate
     * added.
     */
    private MessageStatusListener messageHandler;
    private CommandListener commandHandler;
    private ImageView head, status, requestGift, enterGame;
    private TextView nick;

    private IMInputView inputView;
    private LimitedTimeView timer;
    AnchorTaskView taskView;
    IMMessageList msgList;
    /**
     * View in which GiftSender plays gift effects, both for gifts received from the peer and for
     * gifts this user sends.
     */
    private ImageView giftDynamic;

    /**
     * References to the guide overlays built by the two show methods, kept so the request-gift
     * button can dismiss them when it opens the request panel.
     */
    private IMGuideLayout picMenuGuide;
    private IMGuideLayout giftMenuGuide;

    /**
     * Handle of the gift list request; its own success and error handlers dispose it once the
     * result has been handled.
     */
    private Disposable subscribe;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(com.github.a.a.a.b_2.a(newBase));
    }

    /**
     * Replaces the incoming override with the base context's current configuration and keeps only
     * the override's uiMode, so other override fields cannot replace the values of the context
     * attached in attachBaseContext.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Reads the conversation extras, then initialises views, input, gifts, message list and task
     * in that order: initInputView and the rest use the views found in initViews. The IMClient
     * listeners are registered last, once the views they update exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the extras check, so a finish on bad extras still reaches
        // onDestroy, where the matching unregister runs.
        EventBus.getDefault().register(this);
        setContentView(R.layout.im_chat_activity);
        convId = getIntent().getLongExtra("convId", 0);
        targetUser = (IMConversation) getIntent().getSerializableExtra("targetUser");
        // A missing id (0) or missing conversation object ends the screen before any view is bound
        // or any listener is added.
        if (convId == 0 || targetUser == null) {
            finish();
            return;
        }
        NotificationHelper.resetUnread(convId);
        // Passing false sets the light-status-bar flag, which gives dark status icons on the white
        // status bar that systemBar sets.
        systemBar(false);

        initViews();
        initInputView();
        initGift();
        initMsgList();
        initTask();

        messageHandler = new MessageStatusListener() {
            @Override
            public void onMessagesReceived(List<ChatMessage> messages) {
                if (ValueChecks.isNotEmptyCollection(messages)) {
                    // Only the first message of the batch decides direction, sender and type. For
                    // a matching batch the reply count still grows by the whole batch size: three
                    // received messages from the peer add 3 to recvCount.
                    ChatMessage message = messages.get(0);

                    //收到消息时，增加任务回复量
                    if (anchorTask != null) {
                        if (message.direction == ChatDirection.RECV && message.fromId == convId) {
                            anchorTask.recvCount += messages.size();
                            taskView.setResponseProgress(anchorTask.recvCount);
                            checkTaskCompleted();
                        }
                    }
                    // A gift received from the peer plays its effect here unless it was sent in a
                    // live or media-call scene or carries no effect. Setting isDynamicShowed and
                    // saving through ChatMessageCache records that the effect was played.
                    if (message.direction == ChatDirection.RECV && message.fromId == convId &&
                            (message.msgType == ChatType.GIFT || message.msgType == ChatType.GIFT_GLOBAL) && message.extensionData instanceof MsgGiftEntity) {
                        MsgGiftEntity entity = (MsgGiftEntity) message.extensionData;
                        if (entity.scene != GiftScene.LIVE && entity.scene != GiftScene.MEDIA_CALL && ValueChecks.isNotEmptyString(entity.effect)) {
                            showDynamicGift(IMGiftBean.fromMsgGift(entity));
                            entity.isDynamicShowed = true;
                            ChatMessageCache.getInstance().updateMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onMessageStatusChanged(String messageId, ChatStatus newStatus, boolean fromUser) {
                // The message is looked up in the loaded list, so a status change for a message
                // msgList does not hold is not counted toward the task.
                ChatMessage chatMessage = msgList.getMessageById(messageId);

                //发图片和语音消息任务
                if (anchorTask != null && chatMessage != null &&
                        chatMessage.direction == ChatDirection.SEND && chatMessage.fromId == IMClient.getInstance().getUid() &&
                        newStatus == ChatStatus.RECV_UNREADED) {
                    // A message this user sent counts toward the task when its status changes to
                    // RECV_UNREADED. Only IMAGE and VOICE types advance progress, each by one per
                    // such change, followed by a completion check.
                    if (chatMessage.msgType == ChatType.IMAGE) {
                        anchorTask.imageCount++;
                        taskView.setImageProgress(anchorTask.imageCount);
                        checkTaskCompleted();
                    } else if (chatMessage.msgType == ChatType.VOICE) {
                        anchorTask.voiceCount++;
                        taskView.setVoiceProgress(anchorTask.voiceCount);
                        checkTaskCompleted();
                    }
                }
            }
        };

        //余额不足时跳转充值页
        commandHandler = new ChatGiftListenerAdapter() {
            @Override
            public void onCommand(CmdType cmd, Object object) {
                // Only the insufficient-balance command is handled; any other command passes
                // through with no effect.
                if (cmd == CmdType.INSUFFICIENT_BALANCE) {
                    ToastUtils.showToast(1002);
                    NavigationHistory.getInstance().pushSearch("gems_anchor_gift");
                    PayActivity.start(IMChatActivity.this, false);
                }
            }
        };
        // Both handlers exist by this point; onDestroy removes these same two instances.
        IMClient.getInstance().addMessageListener(messageHandler);
        IMClient.getInstance().addNoticeListener(commandHandler);
    }

    /**
     * 设置状态栏样式
     */
    private void systemBar(boolean isLight) {
        // Sets the translucent flag first. On API 21 and above it then clears that flag again and
        // draws the bar background itself, with a white status bar, a black navigation bar and
        // layout extended under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.setNavigationBarColor(Color.BLACK);
        }

        // Reads back the flags just set so that only the light-status-bar bit changes and the
        // layout flags stay. isLight true clears the bit and false sets it.
        int newUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        if (isLight) {
            newUiVisibility = newUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newUiVisibility = newUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiVisibility);
    }

    private void initInputView() {
        inputView.setRecorderView((IMVoiceRecorderView) findViewById(R.id.recorderView));
        inputView.setVip(isVip());
        inputView.setUserType(UserManager.getInstance().getUserInfo().getType());
        inputView.setInputCallback(new InputCallbacks.InputListener() {
            @Override
            public void onKeyboardVisible(boolean visible) {
                if (visible) {
                    // Scrolls after a 200 ms delay instead of at once, so the list resizes for the
                    // keyboard before it moves to the last message.
                    new Handler().postDelayed(this::scrollToBottom, 200);
                }
            }

            private void scrollToBottom() {
                msgList.scrollToBottom();
            }


            @Override
            public void onTyping(String text) {
                // Every text change sends a typing notice for this conversation; nothing here
                // throttles these notices.
                CallManager.getInstance().sendTyping(convId);
            }

            @Override
            public void onSendText(String text) {
                // Empty text is ignored. Non-VIP users are sent to the subscription page by
                // blockVip, and nothing is sent for them.
                if (ValueChecks.isNotEmptyString(text)) {
                    if (blockVip()) return;
                    sendTextMsg(text.trim());
                }
            }

            @Override
            public void onSendVoice(String path, int sec) {
                // A voice message with no path or a non-positive duration is dropped before the
                // VIP check.
                if (TextUtils.isEmpty(path) || sec <= 0) {
                    return;
                }
                if (blockVip()) return;
                sendVoiceMsg(path, sec);
            }

            @Override
            public void onPreSend() {
                EventBus.getDefault().post("FINISH_LIVE");
            }
        });

        inputView.setMenuCallback(new InputCallbacks.MenuListener() {
            @Override
            public void onCamera() {
                // Each menu action except quick message goes through blockVip first, so a non-VIP
                // user only reaches the subscription page.
                if (blockVip()) return;
                takePhoto();
                EventBus.getDefault().post("FINISH_LIVE");
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_camera");
            }

            @Override
            public void onQuickMessage() {
                showQuickMessageDialog();
            }

            @Override
            public void onPhoto() {
                if (blockVip()) return;
                selectPhoto();
                EventBus.getDefault().post("FINISH_LIVE");
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_photo");
            }

            @Override
            public void onVideoCall() {
                if (blockVip()) return;
                startMediaCall(IMMediaCallType.VIDEO);
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_call_video");
                BehaviorTracker.getInstance().trackBehavior("t_user_behavior", "e_call_video",
                        1013, convId);
                // The extra tracker event depends on the peer's user type: types 4 and 5 each have
                // their own event name, and other types send none.
                if (targetUser != null){
                    if (targetUser.getUserType() == 4){
                        FirebaseTracker.getInstance().trackEvent("AI_Video_Call_click");
                    } else if (targetUser.getUserType() == 5){
                        FirebaseTracker.getInstance().trackEvent("Anchor_Video_Call_click");
                    }
                }
            }

            @Override
            public void onVoiceCall() {
                if (blockVip()) return;
                startMediaCall(IMMediaCallType.VOICE);
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_call_voice");
                BehaviorTracker.getInstance().trackBehavior("t_user_behavior", "e_call_audio",
                        1013, convId);
                if (targetUser != null){
                    if (targetUser.getUserType() == 4){
                        FirebaseTracker.getInstance().trackEvent("AI_Audio_Call_click");
                    } else if (targetUser.getUserType() == 5){
                        FirebaseTracker.getInstance().trackEvent("Anchor_Audio_Call_click");
                    }
                }

            }

            @Override
            public void onGift() {
                if (blockVip()) return;
                int userType = UserManager.getInstance().getUserInfo().getType();
                // The gift panel variant depends on this user's type: type 5 gets GIFT_ANCHOR, and
                // every other type gets GIFT.
                inputView.setInputType(userType == 5
                        ? IMInputView.IMInputType.GIFT_ANCHOR : IMInputView.IMInputType.GIFT);
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_gift");
            }
        });
        // Plain reference to the activity for the anonymous callback classes below, where this
        // would name the callback object.
        IMChatActivity context = this;
        // Block callback: shows toast code 1001, tags NavigationHistory and both trackers, then
        // opens the subscription page with argument 0.
        inputView.setBlockCallback(() -> {
            ToastUtils.showToast(1001);
            NavigationHistory.getInstance().pushPage("vip_im_message_auto");
            SubscriptionActivity.start(context, 0);
            FirebaseTracker.getInstance().trackEvent("vip_buy_chat_reply");
            StatsTracker.getInstance().trackEvent("vip_buy_chat_reply");
        });
        inputView.setAnswerCallback(new InputCallbacks.AnswerListener() {
            // Flag belongs to this listener instance, so only the first answer tapped during the
            // screen's life is handled. Later taps are ignored, even on other question messages.
            boolean answered = false;

            @Override
            public void onAnswer(ChatMessage message, String question, IMAnswerItem answer) {
                if (!answered) {
                    // After an answer, VIP users return to common input and others get the blocked
                    // input state, the same split that hideGiftLayout uses.
                    if (isVip()) {
                        inputView.setInputType(IMInputView.IMInputType.COMMON);
                    } else {
                        inputView.setBlock(ChatDirection.RECV);
                    }
                    // The chosen answer text is sent as a chat message only after the report
                    // request succeeds. On failure nothing is sent, yet answered is still set, so
                    // the question cannot be answered again from this screen.
                    IMApiService.getInstance().requestQuestionReport(message.convId, question, answer.answerId, answer.scriptMessageId, new IMHttpCallback<Object>() {
                        @Override
                        public void onSuccess(IMHttpEntity<Object> response) {
                            if (message.extensionData instanceof MsgQuestionEntity) {
                                sendTextMsg(answer.text);
                                ((MsgQuestionEntity) message.extensionData).isAnswered = true;
                                ChatMessageCache.getInstance().updateMessage(message);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg, String errorStr) {

                        }
                    });

                    answered = true;
                }
            }
        });
        inputView.setGiftCallback(new InputCallbacks.GiftCallback() {
            @Override
            public void onGiftSelected(int position, IMGiftBean gift, int giftSelectSource) {
                sendGift(gift);
                Map<String, String> gifts = new HashMap<>();
                gifts.put("giftItemId", gift.getId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", gifts);
            }

            @Override
            public void onGuideDismissed() {
                // Stores that the gift guide was seen, then passes the negated stored flag, which
                // turns off the input view's guide state.
                UserManager.getInstance().setGiftGuideShowed(true);
                inputView.setGuide(!UserManager.getInstance().isGiftGuideShowed());
            }

            @Override
            public void onGiftRecharge(View v) {
                NavigationHistory.getInstance().pushSearch("gems_im_gift");
                PayActivity.start(context);
            }
        });
        // Whenever the input view's top edge moves, the list jumps to the last message so the
        // newest bubble stays in view.
        inputView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (top != oldTop) {
                msgList.scrollToBottom();
            }
        });

        // 设置用户积分余额
        if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo())) {
            balance = UserManager.getInstance().getUserInfo().getDiamond();
            inputView.setGiftBalance(balance);
        }

        //设置私有照片引导
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            if (!UserManager.getInstance().isPrivatePicGuideShowed()) {
                showPrivatePicGuide(inputView.findViewById(R.id.menu_picture));
            } else {
                showGiftGuide(inputView.findViewById(R.id.menu_gift));
            }
        }
    }

    /**
     * Shows a highlight overlay around the picture menu button. Nothing happens while
     * IMGuideLayout reports an overlay already showing, so only one guide is up at a time.
     */
    public void showPrivatePicGuide(View targetView) {
        if (!IMGuideLayout.isShowing(this)) {

            IMGuideLayout guideLayout = IMGuideLayout.show(this);
            guideLayout.setBlockOutsideHighLight(false);
            guideLayout.setHighlight(targetView, null, 0, 0);
            guideLayout.setLayoutResource(R.layout.im_chat_private_pic_guide, Gravity.TOP);
            guideLayout.setCenterAlignViews(new int[]{R.id.arrow});
            guideLayout.setClickViews(new int[]{R.id.arrow, R.id.content, R.id.close}, clicked -> {
                if (clicked.getId() == R.id.close) {
                    guideLayout.dismiss();
                }
            });
            guideLayout.setOnLayoutInflatedListener(contentLayout -> {
                ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
                // Falls back to 50 when no config is loaded; the figure fills the format argument
                // of the guide text.
                int coin = ValueChecks.isNotNull(configInfo) ? configInfo.getViewPrivacyImageCoinPrice() : 50;
                ((TextView) contentLayout.findViewById(R.id.content))
                        .setText(String.format(getString(R.string.chat_private_pic_guide), coin));
            });
            // Tapping the highlighted button dismisses the guide and forwards the tap to the real
            // picture menu button.
            guideLayout.setOnHighLightClickListener(() -> {
                guideLayout.dismiss();
                inputView.findViewById(R.id.menu_picture).callOnClick();
            });
            // Any dismissal (close button, highlight tap or the timeout below) marks the guide as
            // seen and chains into the gift guide.
            guideLayout.setOnDismissListener(() -> {
                UserManager.getInstance().setPrivatePicGuideShowed(true);
                showGiftGuide(inputView.findViewById(R.id.menu_gift));
            });

            // Auto-dismisses after 3000 ms, which in turn runs the dismiss listener above.
            inputView.postDelayed(guideLayout::dismiss, 3000);
            picMenuGuide = guideLayout;
        }
    }

    /**
     * Shows the gift-menu guide only when no overlay is showing and the guide has not been seen.
     * If it has been seen, the input view is told no guide is active; if another overlay is
     * showing, nothing changes.
     */
    public void showGiftGuide(View targetView) {
        if (!IMGuideLayout.isShowing(this)) {
            if (!UserManager.getInstance().isGiftGuideShowed()) {
                // Switches back to common input and hides the keyboard, then waits 200 ms so those
                // layout changes apply before the overlay is placed around the gift button.
                inputView.setInputType(IMInputView.IMInputType.COMMON);
                inputView.hideKeyboard();
                inputView.postDelayed(() -> {
                    IMGuideLayout guideLayout = IMGuideLayout.show(this);
                    guideLayout.setBlockOutsideHighLight(false);
                    guideLayout.setHighlight(targetView, null, 0, 0);
                    guideLayout.setLayoutResource(R.layout.im_chat_gift_guide, Gravity.TOP);
                    guideLayout.setCenterAlignViews(new int[]{R.id.arrow});
                    guideLayout.setClickViews(new int[]{R.id.arrow, R.id.content}, clicked -> {
                    });
                    guideLayout.setOnHighLightClickListener(() -> {
                        guideLayout.dismiss();
                        inputView.findViewById(R.id.menu_gift).callOnClick();
                    });

                    // Marks a gift guide as active in the input view; onGuideDismissed in the
                    // input gift callback later stores it as seen and clears this.
                    inputView.setGuide(true);
                    giftMenuGuide = guideLayout;
                }, 200);
            } else {
                inputView.setGuide(false);
            }
        }
    }

    private void initMsgList() {
        msgList.setConversation(convId, targetUser, inputView, isVip());
        IMChatActivity context = this;
        // Item clicks arrive as action strings, and each case handles one kind of bubble or
        // control. An unknown action falls through the switch and does nothing.
        msgList.setItemClickCallback((v, action, message, position) -> {
            switch (action) {
                case "ACTION_CLICK_ITEM_ABS":
                    // A tap on plain or outside areas closes an open gift panel; a plain item tap
                    // also sends a read receipt when one is due.
                    hideGiftLayout();
                    return;
                case "ACTION_CLICK_ITEM":
                    notifyMessageRead(message);
                    hideGiftLayout();
                    return;
                case "ACTION_CLICK_UPDATE":
                    AppIdUtils.openStore(context, UserManager.getInstance().getUpdateLink());
                    return;
                case "ACTION_CLICK_HEAD":
                    //进入详情页
                    if (message.direction == ChatDirection.RECV) {
                        // A head on a received message opens the peer's profile. A head on a sent
                        // message opens the current user's own profile, passing sex where the peer
                        // case passes the avatar.
                        DetailsActivity.startDetailsActivity(context, convId, targetUser.getAvatar());
                        BehaviorTracker.getInstance().trackBehavior("t_user_behavior", "e_view_profile",
                                1014, convId);
                    } else {
                        DetailsActivity.startDetailsActivity(context, UserManager.getInstance().getUserInfo().getUserId(),
                                UserManager.getInstance().getUserInfo().getSex());
                    }
                    return;
                case "ACTION_CLICK_STATUS":
                    //发送失败点击重发
                    if (message.direction == ChatDirection.SEND && message.status == ChatStatus.SEND_FAIL) {
                        // A failed image, voice or privacy-picture message is only set back to
                        // SENDING and redrawn here. Every other failed type is resent through
                        // IMClient with the target user.
                        if (message.msgType == ChatType.IMAGE || message.msgType == ChatType.VOICE
                                || message.msgType == ChatType.PRIVACY_PIC) {
                            message.status = ChatStatus.SENDING;
                            msgList.refreshItem(position);
                        } else {
                            IMClient.getInstance().resendMessage(message, targetUser);
                        }
                    }
                    return;
                case "ACTION_CLICK_IMAGE":
                    if (message.extensionData instanceof MsgPictureEntity) {
                        String fileId = ((MsgPictureEntity) message.extensionData).fileId;
                        // A null fileId becomes empty so the equals check below cannot throw. If
                        // no cached picture matches, the pager opens at index 0.
                        if (fileId == null) {
                            fileId = "";
                        }
                        int selectIndex = 0;
                        List<MsgPictureEntity> all = ChatMessageCache.getInstance().getPictures(message.convId);
                        IMImagePagerActivity.ImageSize source = new IMImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        // The loop does not break, so with duplicate fileIds the last match wins:
                        // for fileIds [a, b, a] with a tapped, the pager opens at index 2.
                        for (int i = 0; i < all.size(); i++) {
                            if (fileId.equals(all.get(i).fileId)) {
                                selectIndex = i;
                            }
                        }

                        IMImagePagerActivity.startImagePagerActivity(context, all, selectIndex, source, message.direction);
                    }
                    return;
                case "ACTION_CLICK_PRIVACY_PIC":
                    if (message.extensionData instanceof MsgPrivacyPicEntity) {
                        MsgPrivacyPicEntity entity = (MsgPrivacyPicEntity) message.extensionData;
                        // The sender always gets the preview. For a received picture, entity
                        // status decides: 0 starts the unlock flow, 1 opens the preview, and any
                        // other value shows the expired toast.
                        if (message.direction == ChatDirection.SEND) {
                            IMImagePreviewActivity.startImagePreviewActivity(context, entity, new IMImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight()),
                                    message.direction);
                        } else {
                            // Nothing opens until hasLoaded is set; until then only a loading
                            // toast appears.
                            if (entity.hasLoaded) {
                                if (entity.status == 0) {
                                    unlockPrivacyPic(entity, position, message.msgId);
                                } else if (entity.status == 1) {
                                    IMImagePreviewActivity.startImagePreviewActivity(context, entity, new IMImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight()),
                                            message.direction);
                                } else {
                                    ToastUtils.showToast(false, getString(R.string.private_photo_expired), R.drawable.icon_new_fault);
                                }
                            } else {
                                ToastUtil.makeText(context, getString(R.string.the_photo_is_loading), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                    return;
                case "ACTION_CLICK_VOICE":
                    // Playback is skipped while the input view is recording. Playing a received,
                    // unread voice hides its status view and marks it read in the list and in
                    // ChatMessageCache; unlike notifyMessageRead, the list call here gets false as
                    // its last argument.
                    if (!IMInputView.recording) {
                        new VoicePlayer(context, message, (ImageView) v.findViewById(R.id.im_msg_voice_iv)).play();
                        //读取回执
                        if (message.direction == ChatDirection.RECV
                                && message.status != ChatStatus.RECV_READED) {
                            v.findViewById(R.id.im_msg_status).setVisibility(View.GONE);

                            msgList.onMessageStatusChanged(message.msgId, ChatStatus.RECV_READED, false);
                            ChatMessageCache.getInstance().updateStatus(message.msgId, -1, ChatStatus.RECV_READED);
                        }
                    }
                    return;
                case "ACTION_CLICK_MEDIA_CALL":
                    if (message.extensionData instanceof MsgMediaCallEntity) {
                        MsgMediaCallEntity entity = (MsgMediaCallEntity) message.extensionData;
                        // Tapping a call record starts a new call of the record's type, then sends
                        // the read receipt.
                        startMediaCall(entity.type);
                    }
                    notifyMessageRead(message);
                    return;
                case "ACTION_CLICK_GUIDE":
                    if (message.extensionData instanceof MsgGuideEntity) {
                        MsgGuideEntity entity = (MsgGuideEntity) message.extensionData;
                        // Two specific guide links get a NavigationHistory tag carrying the push
                        // id before routing. Any link, matched or not, is then opened by
                        // DeepLinkRouter.
                        switch (entity.link) {
                            case "app://host.example/diamond":
                                NavigationHistory.getInstance().pushSearch("gems_im_guide_" + entity.pushId);
                                break;
                            case "app://host.example/vip":
                                NavigationHistory.getInstance().pushPage("vip_im_guide_" + entity.pushId);
                                break;
                        }
                        DeepLinkRouter.openDeepLink(context, ((MsgGuideEntity) message.extensionData).link, true);
                    }
                    return;
                case "ACTION_CLICK_LIKE":
                    if (message.extensionData instanceof MsgUserEntity) {
                        DetailsActivity.startDetailsActivity(context, ((MsgUserEntity) message.extensionData).uin, -1);
                    }
                    break;
                case "ACTION_CLICK_VIEW_PROFILE":
                    boolean isViewerCount = message.extensionData instanceof MsgViewCountEntity;
                    break;
                case "ACTION_CLICK_GIFT":
                    if (message.extensionData instanceof MsgGiftEntity) {
                        MsgGiftEntity data = (MsgGiftEntity) message.extensionData;
                        GiftViewDialog.create(getSupportFragmentManager(), data.image, data.diamond).show();
                    }
                    break;
                case "ACTION_CLICK_GIFT_REQUEST":
                    if (message.extensionData instanceof GiftRequestEntity) {
                        GiftRequestEntity data = (GiftRequestEntity) message.extensionData;
                        // Type 0 marks a request this user sent and 1 a request from the peer.
                        // Only for a received request does the OK button send the requested gift;
                        // otherwise it just closes the dialog.
                        int type = message.direction == ChatDirection.SEND ? 0 : 1;
                        GiftRequestDialog dialog = GiftRequestDialog.create(getSupportFragmentManager(), data.image, data.diamond, type)
                                .show();
                        dialog.setOkOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (type == 1) {
                                            dialog.dismiss();
                                            sendGift(IMGiftBean.fromMsgGiftRequest(data));
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                    break;
                case "ACTION_CLICK_GIFT_REQUEST_SEND":
                    if (message.extensionData instanceof GiftRequestEntity) {
                        // Sends the requested gift straight away, without the confirmation dialog
                        // used by ACTION_CLICK_GIFT_REQUEST.
                        sendGift(IMGiftBean.fromMsgGiftRequest((GiftRequestEntity) message.extensionData));
                    }
                    break;
                case "ACTION_CLICK_TRANSLATE":
                    // tranlateState moves to 1 while translating and to 2 once the attempt ends,
                    // whether it succeeded or not; the row is redrawn at each step.
                    message.tranlateState = 1;
                    msgList.refreshItem(position);
                    String language = LanguagePrefs.getLanguage(SocialApplication.getContext());
                    LogUtils.info("translate", "language=" + language);
                    Map<String, String> languageMap = new HashMap<>();
                    languageMap.put("language", language);
                    MobclickAgent.onEvent(context, "chat_translate", languageMap);
                    AppsFlyerTracker.getInstance().trackEvent("chat_translate_client_try_times");
                    // TranslateHelper is tried first. Only when it reports failure does the socket
                    // command path run, and only that path reports gem spending.
                    TranslateHelper.translate(language, message.content, new TranslateHelper.TranslateCallback() {
                        @Override
                        public void onTranslated(String tranlatedContent) {
                            AppsFlyerTracker.getInstance().trackEvent("chat_translate_client_succ_times");
                            message.tranlateState = 2;
                            message.tranlatedContent = tranlatedContent;
                            msgList.refreshItem(position);
                        }

                        @Override
                        public void onTranslateFailed(String error) {
                            AppsFlyerTracker.getInstance().trackEvent("chat_translate_client_fail_times");
                            AppsFlyerTracker.getInstance().trackEvent("chat_translate_api_try_times");
                            // In this ResultCallback, onFailure receives the translated text and
                            // is handled as the successful result, with a spend_virtual_currency
                            // event at the current translation price. onResult is the failing
                            // path.
                            IMConfig.socketFactory.sendCommand(message.content, UserManager.getInstance().getUserInfo().getType(), new ResultCallback() {
                                @Override
                                public void onFailure(String tranlatedContent) {
                                    AppsFlyerTracker.getInstance().trackEvent("chat_translate_api_succ_times");
                                    message.tranlateState = 2;
                                    message.tranlatedContent = tranlatedContent;
                                    msgList.refreshItem(position);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("item_name", "translate");
                                    map.put("virtual_currency_name", "gem");
                                    map.put("value", String.valueOf(UserManager.getInstance().getTranslationPrice()));
                                    FirebaseTracker.getInstance().trackEvent("spend_virtual_currency", map);
                                }

                                @Override
                                public void onResult(int code) {
                                    AppsFlyerTracker.getInstance().trackEvent("chat_translate_api_fail_times");
                                    message.tranlateState = 2;
                                    msgList.refreshItem(position);

                                    // A positive code is passed as the price to
                                    // handleTranslateError, which offers VIP or a paid unlock. A
                                    // zero or negative code only ends the loading state.
                                    if (code > 0) {
                                        handleTranslateError(code);
                                    }
                                }
                            });
                        }
                    });
                    break;
                case "ACTION_CLICK_ANCHOR_CHECK":
                    if (message.extensionData instanceof AnchorCheckEntity) {
                        String link = ((AnchorCheckEntity) message.extensionData).link;
                        DeepLinkRouter.openDeepLink(context, link);
                    }
                    break;
            }
        });
        // Gift picks coming from the message list are sent the same way as picks from the input
        // panel; recharge and guide events from the list are ignored.
        msgList.setGiftCallback(new InputCallbacks.GiftCallback() {
            @Override
            public void onGiftRecharge(View v) {

            }

            @Override
            public void onGiftSelected(int position, IMGiftBean gift, int giftSelectSource) {
                sendGift(gift);
            }

            @Override
            public void onGuideDismissed() {

            }
        });
        msgList.setItemLongClickCallback((v, action, message, position) -> {
            // Long-pressing a call record copies its room id to the clipboard and vibrates once: a
            // 200 ms wait, then a 200 ms buzz, with repeat index -1 meaning no repeat.
            if ("ACTION_LONG_CLICK_CONTENT".equals(action)) {
                if (message.extensionData instanceof MsgMediaCallEntity) {
                    String roomId = ((MsgMediaCallEntity) message.extensionData).roomId;
                    ClipboardUtils.copyText(context, roomId);
                    Vibrator vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = new long[]{200L, 200L};
                    vibrator.vibrate(pattern, -1);
                }
            }
        });
    }

    /**
     * 初始化礼物
     */
    private void initGift() {
        // Requests the gift catalogue on the io scheduler with a fresh UUID and timestamp and
        // hands the list to the input view on the main thread. The subscription disposes itself in
        // both its success and error handlers.
        subscribe = ApiClient.getInstance().requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        inputView.setGiftList(getSupportFragmentManager(), ((IMGiftList) response.getData()).getGiftList());
                    }
                    RxUtils.dispose(subscribe);
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(subscribe);
                });
        // Also replays the effect of the gift message ChatMessageCache returns for this
        // conversation, when it has an effect, then marks and saves it. Unlike the live listener,
        // this path applies no scene filter.
        ChatMessage giftMessage = ChatMessageCache.getInstance().getGiftMessage(convId);
        if (giftMessage != null && giftMessage.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) giftMessage.extensionData;
            if (ValueChecks.isNotEmptyString(entity.effect)) {
                showDynamicGift(IMGiftBean.fromMsgGift(entity));
                entity.isDynamicShowed = true;
                ChatMessageCache.getInstance().updateMessage(giftMessage);
            }
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP from getStartIntent, opening a chat while this instance is on
     * top arrives here instead of creating a new one. The intent is swapped in, the header
     * reloaded and the list rebound. The task state, goals and listeners from onCreate are not
     * rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info("chat", "IMChatActivity onNewIntent");
        setIntent(intent);
        convId = getIntent().getLongExtra("convId", 0);
        targetUser = (IMConversation) getIntent().getSerializableExtra("targetUser");
        if (convId == 0 || targetUser == null) {
            finish();
            return;
        }
        setUserInfo(true);
    }

    /**
     * Fills the header and input view from targetUser, saves it into GroupCache and clears unread
     * notifications. It then sets the online indicator and the layout for the peer's type.
     * reloadMsgList is true only from onNewIntent, because onCreate binds the list in initMsgList.
     */
    private void setUserInfo(boolean reloadMsgList) {
        if (targetUser != null) {
            GroupCache.getInstance().saveGroup(targetUser);
            NotificationHelper.resetUnread(convId);
            Glide.with(this)
                    .load(targetUser.getAvatar())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.im_default_head)
                            .transform(new ImageTransformation()))
                    .into(head);

            nick.setText(targetUser.getNickname());
            inputView.setUserInfo(targetUser.getAvatar(), targetUser.getNickname());
        }
        // A missing peer or a peer of type 4 or 2 is shown as online without asking the server.
        // Other peers are queried, and a failed query leaves the indicator unchanged.
        if (targetUser == null || targetUser.getUserType() == 4 || targetUser.getUserType() == 2) {
            status.setSelected(true);
        } else {
            IMApiService.getInstance().requestIsOnline(convId, new IMHttpCallback<IMOnlineBean>() {
                @Override
                public void onSuccess(IMHttpEntity<IMOnlineBean> response) {
                    status.setSelected(response.bean != null && response.bean.isIsOnline());
                }

                @Override
                public void onFailed(int code, String msg, String errorStr) {

                }
            });
        }

        if (reloadMsgList) {
            msgList.setConversation(convId, targetUser, inputView, isVip());
        }
        // Type-2 peers get a screen without the request-gift, game and input views, and the list
        // gets 20 dp of bottom padding instead.
        if (targetUser != null && targetUser.getUserType() == 2) {
            requestGift.setVisibility(View.GONE);
            enterGame.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
            msgList.getRecyclerView().setPadding(0, 0, 0, (int) DeviceInfo.dpToPx(20));
        } else {
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                requestGift.setVisibility(View.VISIBLE);
            }
            inputView.setVisibility(View.VISIBLE);
            msgList.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

    private void notifyMessageRead(ChatMessage message) {
        //收到的消息才需要回执,已经回执过了就不再回执
        if (message.direction == ChatDirection.RECV && message.status != ChatStatus.RECV_READED) {
            msgList.onMessageStatusChanged(message.msgId, ChatStatus.RECV_READED, true);
            ChatMessageCache.getInstance().updateStatus(message.msgId, -1, ChatStatus.RECV_READED);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        head = (ImageView) findViewById(R.id.head);
        nick = (TextView) findViewById(R.id.nick);
        status = (ImageView) findViewById(R.id.status);
        inputView = (IMInputView) findViewById(R.id.inputView);
        msgList = (IMMessageList) findViewById(R.id.msgList);
        timer = findViewById(R.id.timer);
        requestGift = findViewById(R.id.requestGift);
        enterGame = findViewById(R.id.enterGame);
        taskView = findViewById(R.id.task);
        giftDynamic = findViewById(R.id.giftDynamic);
        IMChatActivity activity = this;

        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.head_layout).setOnClickListener(view -> {
            DetailsActivity.startDetailsActivity(activity, convId, targetUser.getAvatar());
            BehaviorTracker.getInstance().trackBehavior("t_user_behavior", "e_view_profile",
                    1015, convId);
        });

        findViewById(R.id.more).setOnClickListener(view -> showReportDialog());
        findViewById(R.id.toolbar_layout).setOnClickListener(view -> hideGiftLayout());
        msgList.setOnClickListener(view -> hideGiftLayout());
        // The touch listener returns false so the RecyclerView still scrolls. On finger-up it
        // fires the list's own click, which hides an open gift panel.
        msgList.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    msgList.performClick();
                }
                return false;
            }
        });

        // The request-gift button is shown and wired only for type-5 users. Tapping it opens the
        // gift-request panel and dismisses any guide overlay built so far.
        if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo()) && UserManager.getInstance().getUserInfo().getType() == 5) {
            requestGift.setVisibility(View.VISIBLE);
            requestGift.setOnClickListener(view -> {
                inputView.setInputType(IMInputView.IMInputType.GIFT_REQUEST);
                if (picMenuGuide != null) {
                    picMenuGuide.dismiss();
                }
                if (giftMenuGuide != null) {
                    giftMenuGuide.dismiss();
                }
            });
        }

        // The limited-gems timer shows with type 1000 only while LimitedGemsHelper reports it
        // available; onLimitedGemsEvent redraws list item 1 once its time runs out.
        if (LimitedGemsHelper.getInstance().isAvailable()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "gems_offer_banner_top_show");
            timer.setVisibility(View.VISIBLE);
            timer.setType(1000);
        } else {
            timer.setVisibility(View.GONE);
        }

        // Manually opened task details. The last argument is true here, unlike the automatic
        // dialog in checkIsShowTaskDialog, and OK only closes the dialog without saving the
        // don't-show choice.
        taskView.setOnClickListener(view -> {
            MobclickAgent.onEvent(activity, "bonus_tasks_taskdetail_click");
            PublicCheckDialog dialog = PublicCheckDialog.create(getSupportFragmentManager(),
                    String.format(Locale.ENGLISH, IMChatActivity.this.getString(R.string.task_cont_bonus_content)
                            , String.valueOf(UserManager.getInstance().getBonusTaskMessageReceive())),
                    IMChatActivity.this.getString(R.string.bonus_tasks),
                    IMChatActivity.this.getString(R.string.chat_now),
                    IMChatActivity.this.getString(R.string.dont_show_popup_text),
                    true);
            dialog.show();
            dialog.setOkClickListener(view_1 -> {
                dialog.dismissAllowingStateLoss();
            });
        });

        // Fills the header without rebinding the list, since initMsgList binds it right after.
        setUserInfo(false);
    }

    private void initTask() {
        //仅主播进入类型为1的会话时处理任务信息
        if (UserManager.getInstance().getUserInfo().getType() == 5 && targetUser != null && targetUser.getUserType() == 1) {
            // Limit and goals are read once here and narrowed to int; later config changes do not
            // reach a chat that is already open.
            expiredTime = (int) UserManager.getInstance().getBonusTaskTimeLimit();
            imageGoal = (int) UserManager.getInstance().getBonusTaskImageSend();
            voiceGoal = (int) UserManager.getInstance().getBonusTaskVoiceSend();
            responseGoal = (int) UserManager.getInstance().getBonusTaskMessageReceive();
            // The callback below uses anchorTask without a null check, so a contact for convId is
            // expected to be in ContactCache.
            anchorTask = ContactCache.getInstance().getContact(convId);
            //初始化任务
            ChatTaskScheduler.getInstance().checkStatus(convId, (messageCount, imageCount) -> {
                boolean needChange = anchorTask.refresh(messageCount, imageCount, expiredTime);
                if (needChange) {
                    anchorTask.updateCounts(expiredTime, imageGoal, voiceGoal, responseGoal);
                    //若任务有效
                    if (anchorTask.state != 3) {
                        taskView.setVisibility(View.VISIBLE);
                        taskView.setImageProgress(anchorTask.imageCount);
                        taskView.setVoiceProgress(anchorTask.voiceCount);
                        taskView.setResponseProgress(anchorTask.recvCount);
                        // Redraws list item 1, the same position that onLimitedGemsEvent and the
                        // timer's onFinish refresh.
                        msgList.refreshItem(1);
                        //开始计时
                        ChatTaskScheduler.getInstance().startTimer(anchorTask.remainingTime(expiredTime), new TaskTimerCallback() {
                            @Override
                            public void onTick(long deadline) {
                                taskView.setTimeProgress((int) deadline);
                            }

                            @Override
                            public void onFinish() {
                                taskView.setVisibility(View.GONE);
                                msgList.refreshItem(1);
                                // On timer end the expiry check runs with 2000 ms taken off the
                                // limit and force false, so only AnchorRoom.expire decides whether
                                // a failure tip goes out. For example, a 600000 ms limit is
                                // checked as 598000 ms.
                                checkTaskExpired(expiredTime - 2 * 1000, false);
                            }
                        });
                    } else {
                        taskView.setVisibility(View.GONE);
                    }
                }
                // The report and expiry checks run after every refresh. With force true, a
                // previous state of 2 sends the failure tip at once.
                checkReportTask(needChange);
                checkTaskExpired(expiredTime, true);
                // Status tips go out on a change, or whenever the state is 3 even without a
                // change; checkSendTaskTips itself drops duplicates.
                if (needChange || anchorTask.state == 3) {
                    checkSendTaskTips(anchorTask.state);
                }

                // The automatic dialog appears when a changed task lands in state 0, or when it
                // moves from state 2 to state 1.
                if (needChange && (anchorTask.state == 0
                        || (anchorTask.lastState == 2 && anchorTask.state == 1))) {
                    checkIsShowTaskDialog();
                }

                // ChatTaskScheduler.startTask runs on each move into state 1 from another state,
                // whether or not refresh reported a change.
                if (anchorTask.lastState != 1 && anchorTask.state == 1) {
                    ChatTaskScheduler.getInstance().startTask(convId);
                }
            });
        }
    }

    /**
     * Automatic task dialog. The check view's selected state at OK time is saved as the don't-show
     * flag, which stops this dialog from appearing later; the manual dialog in initViews does not
     * read that flag.
     */
    private void checkIsShowTaskDialog(){
        if (!UserManager.getInstance().isDontShowTaskDialog()){
            MobclickAgent.onEvent(this, "bonus_tasks_taskdetail_show_auto");
            PublicCheckDialog dialog = PublicCheckDialog.create(getSupportFragmentManager(),
                    String.format(Locale.ENGLISH, IMChatActivity.this.getString(R.string.task_cont_bonus_content)
                            , String.valueOf(UserManager.getInstance().getBonusTaskMessageReceive())),
                    IMChatActivity.this.getString(R.string.bonus_tasks),
                    IMChatActivity.this.getString(R.string.chat_now),
                    IMChatActivity.this.getString(R.string.dont_show_popup_text),
                    false);
            dialog.show();
            dialog.setOkClickListener(view_1 -> {
                ImageView imageView = dialog.getCheckView();
                UserManager.getInstance().setDontShowTaskDialog(imageView.isSelected());
                dialog.dismissAllowingStateLoss();
            });
        }
    }

    /**
     * 检查任务是否过期,如果任务过期就发送失败提示
     */
    final void checkTaskExpired(int time, boolean force) {
        // With force set and a previous state of 2, the failure tip is sent without calling
        // expire; otherwise AnchorRoom.expire(time) decides. In both cases checkSendTaskTips drops
        // the tip if a matching one already exists.
        if (force && anchorTask.lastState == 2) {
            checkSendTaskTips(2);
        } else if (anchorTask.expire(time)) {
            checkSendTaskTips(2);
        }
    }

    /**
     * 检查是否需要发送任务提示, 如果需要就发送
     */
    private void checkSendTaskTips(int newState) {
        // State 0 never produces a tip.
        if (newState == 0) {
            return;
        }

        boolean needSend = true;
        //查询在任务范围内有没已经发过的同类任务提示,如果有则不再发送
        List<ChatMessage> messages = ChatMessageCache.getInstance().listMessagesByTypes(convId,
                ChatDirection.SEND, new ChatType[]{ChatType.TIPS}, anchorTask.startTime, System.currentTimeMillis());
        // Tip type is 100 plus the state, so state 2 maps to TipsType.valueOf(102). A sent TIPS
        // message of that type since the task's start time blocks another one.
        for (ChatMessage chatMessage : messages) {
            if (chatMessage.extensionData instanceof MsgTipsEntity
                    && ((MsgTipsEntity) chatMessage.extensionData).type == TipsType.valueOf(100 + newState)) {
                needSend = false;
                break;
            }
        }

        // For state 2 a second lookup checks the message ChatMessageCache.getMessageById returns
        // for convId, so a failure tip stored there also blocks a duplicate.
        if (newState == 2 && needSend) {
            ChatMessage chatMessage = ChatMessageCache.getInstance().getMessageById(convId);
            if (chatMessage != null && chatMessage.extensionData instanceof MsgTipsEntity
                    && ((MsgTipsEntity) chatMessage.extensionData).type == TipsType.valueOf(100 + newState)) {
                needSend = false;
            }
        }
        if (needSend) {
            // The tip is sent as a local message carrying the state. The analytics event name
            // follows the state, and states other than 1, 2 or 3 send no event.
            CallManager.getInstance().sendLocalMessage(convId, targetUser, newState);
            if (newState == 1) {
                MobclickAgent.onEvent(this, "bonus_tasks_start");
            } else if (newState == 2) {
                MobclickAgent.onEvent(this, "bonus_tasks_fail");
            } else if (newState == 3) {
                MobclickAgent.onEvent(this, "bonus_tasks_succ");
            }
        }
    }

    /**
     * 检查任务是否已经全部完成, 如果是则停止计时，发送任务状态提示，并通知服务端
     */
    private void checkTaskCompleted() {
        // When all three counts meet their goals, the timer stops, the task view hides, the state
        // tip is sent and the task is reported with true, which keeps its state.
        if (anchorTask.checkThresholds(imageGoal, voiceGoal, responseGoal)) {
            ChatTaskScheduler.getInstance().stopTimer();
            taskView.setVisibility(View.GONE);
            checkSendTaskTips(anchorTask.state);
            checkReportTask(true);
        }
    }

    /**
     * 检查是否需要通知服务端读取任务，如果需要就通知服务端
     */
    private void checkReportTask(boolean taskState) {
        //若任务阶段结束则需要通知服务端
        if (anchorTask.isPassed()) {
            // Runs only when the task isPassed. After ChatTaskScheduler confirms, the contact is
            // marked cancelled and saved. taskState false resets state to 0 and true keeps it;
            // initTask passes needChange, so a report without a change saves state 0.
            ChatTaskScheduler.getInstance().completeTask(convId, () -> {
                //标记为任务已通知过，并更新本地缓存
                anchorTask.cancelled = true;
                anchorTask.state = taskState ? anchorTask.state : 0;
                ContactCache.getInstance().saveContact(anchorTask);
            });
        }
    }

    @Subscribe
    public void onLimitedGemsEvent(LimitedGemsTimeEvent event) {
        if (event != null && event.getTime() <= 0) {
            msgList.refreshItem(1);
        }
    }

    /**
     * Non-gift input types are left alone. From any of the three gift panels, VIP users go back to
     * common input and others to the blocked state.
     */
    private void hideGiftLayout() {
        if (inputView.getInputType() == IMInputView.IMInputType.GIFT
                || inputView.getInputType() == IMInputView.IMInputType.GIFT_REQUEST
                || inputView.getInputType() == IMInputView.IMInputType.GIFT_ANCHOR) {
            if (isVip()) {
                inputView.setInputType(IMInputView.IMInputType.COMMON);
            } else {
                inputView.setBlock(ChatDirection.RECV);
            }
        }
    }

    private void showReportDialog() {
        // The dialog gets the current block state from IMClient. Its click hands over to the
        // report-reason dialog, which in turn opens ReportDetailsActivity.
        ReportDialog reportDialog = ReportDialog.create(getSupportFragmentManager(), convId, IMClient.getInstance().isBlocked(convId));
        reportDialog.setOnClickListener(view -> {
            reportDialog.dismissAllowingStateLoss();
            showReportSelectDialog();
        });
        reportDialog.show();
    }

    private void showReportSelectDialog() {
        ReportSelectDialog dialog = ReportSelectDialog.create(getSupportFragmentManager(), convId);
        IMChatActivity activity = IMChatActivity.this;
        dialog.setOnClickListener(v -> {
            ReportDetailsActivity.start(activity, convId);
            dialog.dismissAllowingStateLoss();
        });
        dialog.show();
    }

    public void sendTextMsg(String content) {
        // Every send method returns silently when CallManager reports isUserMissing, so callers
        // get no feedback in that case.
        if (CallManager.getInstance().isUserMissing()) {
            return;
        }
        ChatMessage msg = MessageBuilder.create(convId).text(content).build();
        CallManager.getInstance().sendMessage(msg, targetUser);
    }

    public void sendImageMsg(String path) {
        // Files over 10 × 1024 × 1024 = 10485760 bytes are refused with a toast before any other
        // check, including the missing-user check.
        if (FileUtils.getFileSize(path) > 10 * 1024 * 1024) {
            ToastUtil.makeText(IMSApplication.getInstance(), "Max 10M", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CallManager.getInstance().isUserMissing()) {
            return;
        }
        // Type-5 users choose in a dialog between a priced privacy picture and a free image; every
        // other type always sends a plain image.
        if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo()) && UserManager.getInstance().getUserInfo().getType() == 5) {
            ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
            // Without a loaded config the defaults are a price of 100, a displayed charge of 50
            // and an expiry value of 15000.
            int coin = ValueChecks.isNotNull(configInfo) ? configInfo.getViewPrivacyImagePrice() : 100;
            int chargeCoin = ValueChecks.isNotNull(configInfo) ? configInfo.getViewPrivacyImageCoinPrice() : 50;
            int time = ValueChecks.isNotNull(configInfo) ? configInfo.getViewPrivacyImageExpire() : 15000;

            // This message is built only for the dialog to display; pressing send builds a fresh
            // one from the same path, price and expiry.
            ChatMessage chatMessage = MessageBuilder.create(convId)
                    .privacyImage(path, coin, time)
                    .build();
            PrivacyPicSendDialog dialog = PrivacyPicSendDialog.create(getSupportFragmentManager(), chatMessage, chargeCoin).show();
            dialog.setSendPrivacyClickListener(v -> {
                dialog.dismiss();
                ChatMessage msg = MessageBuilder.create(convId).privacyImage(path, coin, time).build();
                CallManager.getInstance().sendMessage(msg, targetUser, false);
            });
            dialog.setSendFreeClickListener(v -> {
                dialog.dismiss();
                ChatMessage msg = MessageBuilder.create(convId).image(path).build();
                CallManager.getInstance().sendMessage(msg, targetUser, false);
            });
        } else {
            ChatMessage msg = MessageBuilder.create(convId).image(path).build();
            CallManager.getInstance().sendMessage(msg, targetUser, false);
        }
    }

    public void sendVoiceMsg(String path, int duration) {
        if (CallManager.getInstance().isUserMissing()) {
            return;
        }
        ChatMessage msg = MessageBuilder.create(convId).voice(path, duration).build();
        CallManager.getInstance().sendMessage(msg, targetUser, false);
    }

    public void startMediaCall(IMMediaCallType mediaCallType) {
        // Pushes NavigationHistory tags by call type: video gets both call and gift tags, live
        // video only the gift tag, and every type gets the VIP and gems tags. It then posts
        // HomeCallEvent with the static tag set to "_chat" instead of starting the call itself.
        if (mediaCallType == IMMediaCallType.VIDEO) {
            NavigationHistory.getInstance().pushCall("botchat");
        }
        if (mediaCallType == IMMediaCallType.VIDEO || mediaCallType == IMMediaCallType.LIVE_VIDEO) {
            NavigationHistory.getInstance().pushGift("botchat");
        }
        NavigationHistory.getInstance().pushPage("vip_im_video");
        NavigationHistory.getInstance().pushSearch("gems_im_video");
        HomeCallEvent.tag = "_chat";
        EventBus.getDefault().post(new HomeCallEvent(convId, mediaCallType.value(), targetUser, 10003));
    }

    /**
     * The scene follows the sender's type: type 5 uses ANCHOR_SEND_GIFT, and all other types use
     * NORMAL.
     */
    public void sendGift(IMGiftBean gift) {
        sendGift(gift,
                UserManager.getInstance().getUserInfo().getType() == 5
                        ? GiftScene.ANCHOR_SEND_GIFT : GiftScene.NORMAL);
    }

    /**
     * 赠送礼物
     */
    public void sendGift(IMGiftBean gift, GiftScene giftScene) {
        // GiftSender.create may return null, and then nothing is sent; otherwise send() runs with
        // the input view, effect view and conversation passed in.
        GiftSender sender = GiftSender.create(this, inputView, giftDynamic,
                convId, targetUser, gift, giftScene);
        if (sender != null) {
            sender.send();
        }
    }

    public void unlockPrivacyPic(MsgPrivacyPicEntity entity, int position, String msgId) {
        // Unlocking needs VIP first, then enough of the cached balance, which is not re-read here.
        // Balance 40 against a 50-diamond picture leads to the pay page; otherwise a confirm
        // dialog appears only when UserManager asks for one.
        if (isVip()) {
            if (balance >= entity.diamond) {
                if (UserManager.getInstance().isUnlockConfirmNeeded()) {
                    PrivacyUnlockDialog dialog = PrivacyUnlockDialog.create(getSupportFragmentManager(), entity.diamond);
                    dialog.show();
                    dialog.setOkClickListener(v -> {
                        dialog.dismiss();
                        doUnlockPrivacyPic(entity, position, msgId);
                    });
                } else {
                    doUnlockPrivacyPic(entity, position, msgId);
                }
            } else {
                ToastUtils.showToast(1002);
                NavigationHistory.getInstance().pushSearch("gems_anchor_photos");
                PayActivity.start(this);
            }
        } else {
            ToastUtils.showToast(1001);
            SubscriptionActivity.start(this, 1);
        }
    }

    public void doUnlockPrivacyPic(MsgPrivacyPicEntity entity, int position, String msgId) {
        // On success the entity is set to status 1 with the unlock time, the row is redrawn and
        // the price is taken off the local balance. The response body is not inspected, and errors
        // show toast code 1002.
        ApiClient.getInstance().unlockPic(UUID.randomUUID().toString(), System.currentTimeMillis(), convId, entity.fileId, msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    entity.status = 1;
                    entity.unlockedTimestamp = System.currentTimeMillis();
                    msgList.refreshItem(position);

                    balance = balance - entity.diamond;
                    inputView.setGiftBalance(balance);

                    Map<String, Object> map = new HashMap<>();
                    map.put("item_name", "private_photo");
                    map.put("virtual_currency_name", "gem");
                    map.put("value", String.valueOf(entity.diamond));
                    FirebaseTracker.getInstance().trackEvent("spend_virtual_currency", map);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showToast(1002);
                });
    }

    //处理翻译失败的钻石异常
    public void handleTranslateError(int price) {
        // price is the positive code from the translate command. VIP users get a paid-unlock
        // offer, and others get an offer to buy VIP.
        if (isVip()) {
            PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(),
                    true, false, getString(R.string.tips)
                    , String.format(getString(R.string.translate_buy), price)
                    , getString(R.string.unlock_now)
                    , getString(R.string.tv_cancel));
            dialog.show();
            dialog.setCancelOnclickListener(v -> {
                dialog.dismiss();
            });
            IMChatActivity activity = this;
            dialog.setOKOnclickListener(v -> {
                dialog.dismiss();
                // The balance is re-read from UserManager just before the comparison. For example,
                // balance 30 and price 20 send the purchase request, while balance 10 shows a
                // toast and opens PayActivity.
                if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo())) {
                    balance = UserManager.getInstance().getUserInfo().getDiamond();
                    inputView.setGiftBalance(balance);
                }
                if (balance >= price) {
                    ApiClient.getInstance().translateBuy(UUID.randomUUID().toString(), System.currentTimeMillis())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Only a non-null response whose data is true takes the price off
                                // the local balance; anything else shows the failure toast.
                                if (CommonUtils.isNotNull(response) && response.getData()) {
                                    balance = balance - price;
                                    inputView.setGiftBalance(balance);
                                    ToastUtils.showToast(false, ResourceUtils.getResources().getString(R.string.translate_unlocked), R.drawable.icon_new_correct);
                                } else {
                                    ToastUtils.showToast(1002);
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                ToastUtils.showToast(1002);
                            });
                } else {
                    ToastUtils.showToast(1002);
                    PayActivity.start(activity);
                }
            });
        } else {
            PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(),
                    true, false, getString(R.string.tips)
                    , getString(R.string.translate_vip)
                    , getString(R.string.get_vip)
                    , getString(R.string.tv_cancel));
            dialog.show();
            dialog.setCancelOnclickListener(v -> {
                dialog.dismiss();
            });
            IMChatActivity activity = this;
            dialog.setOKOnclickListener(v -> {
                dialog.dismiss();
                ToastUtils.showToast(1001);
                SubscriptionActivity.start(activity, 1);
            });
        }
    }


    private void takePhoto() {
        IMChatActivity activity = this;
        AndPermission.with(this).a()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .a(permissions -> {
                    // The capture intent writes into a fresh media Uri kept in imageUri, so
                    // onActivityResult can read the photo back under request code 1000.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    imageUri = FileUtils.createMediaUri(activity);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 1000);
                })
                .b(permissions -> {
                    LogUtils.info("chat", "camera denied");
                    // This callback logs a denial, yet still opens the camera when PermissionUtils
                    // finds both storage and camera permissions granted.
                    if (PermissionUtils.hasStoragePermission() && PermissionUtils.hasCameraPermission()) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        imageUri = FileUtils.createMediaUri(activity);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, 1000);
                    }
                }).B_();
    }

    private void selectPhoto() {
        AndPermission.with(this).a()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .a(permissions -> {
                    // The album pick uses request code 1001; the second callback does nothing, so
                    // no picker opens in that case.
                    Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                    albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(albumIntent, 1001);
                })
                .b(permissions -> {
                }).B_();
    }

    private void showQuickMessageDialog() {
        QuickMessageDialog dialog = QuickMessageDialog.create(getSupportFragmentManager());
        dialog.show();
        dialog.setQuickMessageClickListener((message, position) -> {
            // Empty quick messages are skipped, but the dialog closes either way.
            if (ValueChecks.isNotEmptyString(message.content) && targetUser != null) {
                sendTextMsg(message.content.trim());
            }
            dialog.dismiss();
        });
    }

    private void showDynamicGift(IMGiftBean gift) {
        GiftSender.playEffect(this, giftDynamic, gift);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result ends here for both request codes. For 1000 the path comes from the
        // Uri stored by takePhoto, for 1001 from the returned data, and only a non-empty path
        // reaches sendImageMsg.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1000:
                //拍照
                if (imageUri == null) {
                    return;
                }

                String path = FileUtils.getPathFromUri(this, imageUri);
                if (ValueChecks.isNotEmptyString(path)) {
                    LogUtils.info("chat", "select path = " + path);

                    sendImageMsg(path);
                }
                break;
            case 1001:
                //选择照片
                if (intent == null || intent.getData() == null) {
                    return;
                }
                path = FileUtils.getPathFromUri(this, intent.getData());
                LogUtils.info("chat", "take path = " + path);
                if (ValueChecks.isNotEmptyString(path)) {
                    sendImageMsg(path);
                }
                break;
        }
    }

    /**
     * Missing user info means not VIP. Membership 1 makes every chat VIP; otherwise only a type-2
     * peer counts, so the same user can be VIP in one conversation and not in another.
     */
    private boolean isVip() {
        if (ValueChecks.isNull(UserManager.getInstance().getUserInfo())) {
            return false;
        }
        boolean isApple = UserManager.getInstance().getUserInfo().getMembership() == 1;
        if (isApple) {
            return true;
        } else {
            return targetUser != null && targetUser.getUserType() == 2;
        }
    }

    /**
     * Returns true after sending a non-VIP user to the subscription page; every caller returns at
     * once when it does.
     */
    private boolean blockVip() {
        if (!isVip()) {
            ToastUtils.showToast(1001);
            SubscriptionActivity.start(this, 1);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent2 event) {
        // After a purchase the input returns to common mode and the list receives the recomputed
        // VIP state.
        if (event.getPurchased()) {
            inputView.setInputType(IMInputView.IMInputType.COMMON);
            msgList.setVip(isVip());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String tag) {
        // All String events share this subscriber; only the user-info-updated tag is handled here,
        // refreshing the cached balance and gift panel.
        if ("EVENT_USER_INFO_UPDATED".equals(tag)) {
            if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo())) {
                balance = UserManager.getInstance().getUserInfo().getDiamond();
                inputView.setGiftBalance(balance);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMConversation user) {
        // Any non-null IMConversation posted on EventBus is handed to the list, without being
        // compared to convId here.
        if (ValueChecks.isNotNull(user)) {
            msgList.updateUser(user);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks IMClient to reconnect and clears the launcher badge count.
        IMClient.getInstance().reconnect();
        ShortcutBadger.removeCount(getApplicationContext());
    }

    @Override
    public void finish() {
        // These events and the voice stop run on every exit that calls finish, including the back
        // button and bad extras in onCreate or onNewIntent; inputView is null-checked because
        // finish can run before views exist.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        EventBus.getDefault().post(new UserIdHolder(convId));
        if (inputView != null) {
            inputView.hideKeyboard();
        }
        if (VoicePlayer.currentPlayer != null && VoicePlayer.isPlaying) {
            VoicePlayer.currentPlayer.stopPlay();
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener instances added in onCreate and unregisters from EventBus. Voice is
        // stopped again for a destroy that did not pass through finish, and SHOW_ANCHOR_DIALOG is
        // posted before the superclass call.
        IMClient.getInstance().removeMessageListener(messageHandler);
        IMClient.getInstance().removeNoticeListener(commandHandler);
        EventBus.getDefault().unregister(this);

        if (VoicePlayer.currentPlayer != null && VoicePlayer.isPlaying) {
            VoicePlayer.currentPlayer.stopPlay();
        }

        EventBus.getDefault().post("SHOW_ANCHOR_DIALOG");
        super.onDestroy();
    }


    public static void start(Context context, long convId, @NonNull IMConversation user) {
        LogUtils.info("chat", "start IMChatActivity");
        context.startActivity(getStartIntent(context, convId, user));
    }

    public static Intent getStartIntent(Context context, long convId, @NonNull IMConversation user) {
        Intent intent = new Intent(context, IMChatActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance on top through
        // onNewIntent. NEW_TASK is added only for a non-Activity caller, as Android requires when
        // starting an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("convId", convId);
        intent.putExtra("targetUser", user);
        return intent;
    }
}
