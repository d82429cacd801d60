/*
 * Sends a chosen gift to a target user by one of three routes, then plays the gift's visual and
 * sound effect. send picks the route. A gift request goes out when the input view is in request
 * mode or the scene is REQUEST. Users whose type is 5 send through the server. Everyone else pays
 * from the locally held gift balance, which may first show a confirmation dialog. A successful
 * send notifies the optional listener, plays the effect through playEffect and refreshes the input
 * view. The balance, the last request time and the effect-playing flag are static, so every
 * instance shares them.
 */
package com.ixnoria.live.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cloud.im.call.CallManager;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.ui.download.ResourceManager;
import com.cloud.im.ui.gift.GiftAnimator;
import com.cloud.im.ui.gift.GiftSoundPlayer;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.StringUtils;
import com.cloud.im.util.ValueChecks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.message.gift.GiftSendDialog;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.toast.ToastQueue;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftSender {
    private ImageView giftImage;
    private FragmentActivity activity;
    private IMInputView inputView;
    private long targetId;
    private IMConversation message;
    private IMGiftBean gift;
    private GiftScene scene;
    /**
     * Set while a server-side send is in flight, so repeated taps do not start a second request.
     * onSendFailure clears it, and so does the last step of onSendResponse.
     */
    private boolean sending;
    /**
     * Static, so at most one gift animation plays at a time across all senders. It is set before
     * an animation starts and cleared by that animation's completion or error callback.
     */
    private static boolean effectPlaying;
    private GiftSendListener listener;
    /**
     * Diamonds the current user may spend. The value comes from setGiftBalance, and
     * sendWithBalance lowers it locally after each paid send.
     */
    private static int giftBalance;
    /**
     * Time in milliseconds of the last gift request. It starts at 0 and is shared by all
     * instances, so the request interval applies across the whole app.
     */
    private static long lastSendTime;

    private GiftSender(FragmentActivity activity, @NonNull IMInputView inputView, ImageView giftImage,long targetId
            , IMConversation message, IMGiftBean gift, GiftScene scene) {
        this.activity = activity;
        this.inputView = inputView;
        this.giftImage = giftImage;
        this.targetId = targetId;
        this.message = message;
        this.gift = gift;
        this.scene = scene;
    }

    /**
     * Returns null unless activity, gift, message and scene are all non-null. inputView and
     * giftImage are not checked here; the rest of the class tests them before each use.
     */
    @Nullable
    public static GiftSender create(FragmentActivity activity,IMInputView inputView,ImageView giftImage,long targetId
            , IMConversation message, IMGiftBean gift, GiftScene scene) {
        if (activity!=null&&gift!=null&&message!=null&&scene!=null){
            return new GiftSender(activity,inputView,giftImage,targetId,message,gift,scene);
        }
        return null;
    }

    public void send(){
        // The request route is taken when the input view is in gift-request mode or the scene
        // itself is REQUEST. Either way, the request is always sent with GiftScene.REQUEST.
        if ((inputView!=null&&inputView.getInputType() == IMInputView.IMInputType.GIFT_REQUEST) || scene == GiftScene.REQUEST) {
            if (CallManager.getInstance().isUserMissing()) {
                return;
            }
            // Requests are rate limited. One goes out only when more than the configured interval
            // has passed since the last one; otherwise a too-frequent toast appears. A count of 0
            // or less is raised to 1 before sending.
            if (System.currentTimeMillis() - lastSendTime > UserManager.getInstance().getRequestGiftInterval()) {
                gift.num = gift.num>0?gift.num:1;
                CallManager.getInstance().sendGiftRequest(targetId, message, gift,GiftScene.REQUEST);
                lastSendTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onGiftSend(true);
                }
            } else {
                ToastQueue.getInstance().show(ToastUtil.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.request_gift_too_frequent), Toast.LENGTH_SHORT),
                        1000);
            }
        } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
            // this role sends the gift through the server
            if (!sending) {
                sending = true;
                // Asks the server to send the gift. The call carries a fresh random request id,
                // the current time, the sender and target ids, the gift id and the scene value,
                // and its result is handled on the main thread.
                ApiClient.getApi().sendGift(UUID.randomUUID().toString(), System.currentTimeMillis(), UserManager.getInstance().getUserInfo().getUserId(), targetId, gift.getId(), scene.value(),0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSendResponse, this::onSendFailure);
            }
        } else {
            // A paid send needs permission first. isGiftAllowed fails for a user without
            // membership 1 unless the conversation relation is 2, and in that case the
            // subscription page opens instead.
            if (isGiftAllowed(message)) {
                if (gift.getDiamond() > 0) {
                    // Lowers the count to what the balance covers. With diamond 10, num 5 and
                    // balance 32, the cost 50 exceeds 32, so num becomes 3 and the cost 30 passes
                    // the next check. With balance 5, num becomes 0 and is raised to 1; the cost
                    // 10 then exceeds 5, which leads to the error toast and the pay screen.
                    if ((gift.getDiamond() * gift.num) > giftBalance) {
                        gift.num = giftBalance / gift.getDiamond();
                    }
                }
                gift.num = gift.num>0?gift.num:1;
                if (giftBalance >= gift.getDiamond() * gift.num) {
                    // The confirmation dialog shows the gift image and total cost. It is used only
                    // when the setting is enabled and the activity is still alive, and the send
                    // then happens on its OK click.
                    if (UserManager.getInstance().isGiftConfirmEnabled()&&isActivityAlive(activity)) {
                        GiftSendDialog dialog = GiftSendDialog.create(activity.getSupportFragmentManager(), gift.getImage(), gift.getDiamond()*gift.num);
                        dialog.show();
                        dialog.setOkClickListener(v -> onDialogConfirm(dialog, v));
                    } else {
                        sendWithBalance();
                    }
                } else {
                    ToastUtils.showError(1002);
                    PayActivity.start(activity, false);
                }
            } else {
                ToastUtils.showError(1001);
                NavigationHistory.getInstance().pushPage("vip_im_gift");
                SubscriptionActivity.start(activity,1);
            }
        }
    }

    /**
     * Status 200 means the server accepted the send. The gift message then goes out through
     * CallManager, the effect plays, and the item's used count grows by num. Status 40020 shows
     * the gift-limit toast, and any other status shows nothing.
     */
    private void onSendResponse(BaseResponse t) throws Exception {
        if (t.getStatus() == 200) {
            if (CallManager.getInstance().isUserMissing()) {
                return;
            }
            gift.num = gift.num>0?gift.num:1;
            CallManager.getInstance().sendAnchorGift(targetId, message, gift, scene, gift.num);
            if (listener != null) {
                listener.onGiftSend(false);
            }
            refreshGiftView();
            if (inputView != null) {
                // The used count changes on the bean itself, and the input view then redraws the
                // item at the gift's page and position.
                gift.setUsed(gift.getUsed() + gift.num);
                inputView.refreshGiftItem(gift.page, gift.pos);
            }
        } else if(t.getStatus() == 40020){
            ToastUtil.makeText(SocialApplication.getContext(), SocialApplication.get().getString(R.string.chat_gift_limit), Toast.LENGTH_SHORT).show();
        }
        sending = false;
    }

    /**
     * Errors are only printed. Clearing sending lets the user try again.
     */
    private void onSendFailure(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        sending = false;
    }

    private void onDialogConfirm(GiftSendDialog dialog, View v) {
        sendWithBalance();
        dialog.dismiss();
    }

    /**
     * Sends the gift message, plays the effect, then charges the local balance. A negative result
     * is not pushed to the input view; an EVENT_ME_UPDATE_USER_INFO event is posted instead. The
     * amount spent is then logged as a spend_virtual_currency event.
     */
    private void sendWithBalance() {
        if (CallManager.getInstance().isUserMissing()) {
            return;
        }
        gift.num = gift.num>0?gift.num:1;
        CallManager.getInstance().sendGift(targetId, message, gift, scene, gift.num);
        if (listener != null) {
            listener.onGiftSend(false);
        }
        refreshGiftView();
        GiftSender.giftBalance -= gift.getDiamond()*gift.num;
        if (giftBalance >= 0) {
            if (inputView != null) {
                inputView.setGiftBalance(giftBalance);
            }
        } else{
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        }
        Map<String, Object> account = new HashMap<>();
        account.put(FirebaseAnalytics.Param.ITEM_NAME, "gift");
        account.put(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "gem");
        // The value is the total diamonds charged, diamond price times count, passed as a string.
        account.put(FirebaseAnalytics.Param.VALUE, String.valueOf(gift.getDiamond()*gift.num));
        FirebaseTracker.getInstance().logEventWithParams("spend_virtual_currency", account);
    }

    private void refreshGiftView() {
        playEffect(activity,giftImage, gift);
    }


    /**
     * Returns false when no user info is loaded. Otherwise it returns true for membership 1, or
     * for any other user when the conversation's relation is 2. The null check keeps a missing
     * conversation from counting as allowed.
     */
    private boolean isGiftAllowed(IMConversation message) {
        if (ValueChecks.isNull(UserManager.getInstance().getUserInfo())) {
            return false;
        }
        return UserManager.getInstance().getUserInfo().getMembership() == 1 ||
                (message != null && message.getRelation() == 2);
    }

    public static void setGiftBalance(int balance) {
        GiftSender.giftBalance = balance;
    }

    /**
     * Does nothing for a null activity or gift, an empty effect string or a dead activity. The
     * effect pack lives in the network resource directory, under a file name derived from the
     * effect string.
     */
    public static void playEffect(FragmentActivity activity, ImageView giftImage, IMGiftBean gift) {
        if (ValueChecks.isNull(activity)||ValueChecks.isNull(gift)){
            return;
        }
        if (ValueChecks.isNotEmptyString(gift.getEffect())&&isActivityAlive(activity)) {
            String path = FileUtils.getNetResDir() + StringUtils.toFileName(gift.getEffect());
            // If the pack is not ready, a download verified against the gift's MD5 starts, and
            // readiness is checked again before playing.
            if (!FileUtils.isGiftPackReady(path)) {
                ResourceManager.getInstance().loadResourceVerified(gift.getEffect(), gift.getEffectMd5(), null);
            }
            // With a target image view, the animation plays there and hides the view when done.
            // Without one, a full-size ImageView is added over the activity's content FrameLayout
            // and removed on completion. Hiding and removal are skipped if the activity has died
            // in the meantime.
            if (!effectPlaying&&FileUtils.isGiftPackReady(path)) {
                if (ValueChecks.isNotNull(giftImage)) {
                    effectPlaying = true;
                    giftImage.setVisibility(View.VISIBLE);
                    GiftAnimator.play(activity,giftImage, FileUtils.getGiftFilePath(path), new GiftAnimator.PlayCallback() {
                        @Override
                        public void onComplete() {
                            if (isActivityAlive(activity)) {
                                giftImage.setVisibility(View.GONE);
                            }
                            effectPlaying = false;
                        }

                        @Override
                        public void onError() {
                            effectPlaying = false;
                        }
                    });
                } else {
                    effectPlaying = true;
                    View view = activity.findViewById(android.R.id.content);
                    if (view instanceof FrameLayout){
                        FrameLayout layout = (FrameLayout) view;
                        ImageView imageView = new ImageView(activity);
                        layout.addView(imageView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                        GiftAnimator.play(activity,imageView, FileUtils.getGiftFilePath(path), new GiftAnimator.PlayCallback() {
                            @Override
                            public void onComplete() {
                                if (isActivityAlive(activity)) {
                                    layout.removeView(imageView);
                                }
                                effectPlaying = false;
                            }

                            @Override
                            public void onError() {
                                effectPlaying = false;
                            }
                        });
                    }
                }
            }
            // The sound plays whenever its file is ready. This holds even when the animation was
            // skipped because another was playing or the pack was missing.
            if (FileUtils.isMusicReady(path)){
                GiftSoundPlayer.getInstance().play(FileUtils.getMusicFilePath(path));
            }
        }
    }

    /**
     * An activity counts as alive when it is non-null, not destroyed and not finishing.
     */
    private static boolean isActivityAlive(Activity activity) {
        return activity!=null&&!activity.isDestroyed()&&!activity.isFinishing();
    }

    /**
     * The listener receives true after a gift request and false after an actual send.
     */
    public interface GiftSendListener {
        void onGiftSend(boolean request);
    }


    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }
}
