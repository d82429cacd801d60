/*
 * Shows a bottom sheet for picking a gift and sending it to the user of one chat conversation.
 * create() stores the conversation in the fragment arguments, and onViewCreated reads it back
 * before the gift list is loaded and the input widget's callbacks are wired. Picking a gift hands
 * it to GiftSender and records an analytics event. The sender's listener then gives feedback and
 * dismisses the sheet. The gift-list subscription is disposed when it succeeds, when it fails, or
 * when the sheet is dismissed.
 */
package com.ixnoria.live.ui.details.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.input.InputCallbacks;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.StringUtils;
import com.cloud.im.util.ValueChecks;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogGiftBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.helper.GiftSender;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.zego.ui.dialog.GiftAnimationDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"deprecation", "unused"})
public class GiftDialog extends BaseBottomDialogFragment<DialogGiftBinding> {

    // Conversation read from the arguments in onViewCreated; it stays null if no arguments were
    // set.
    private IMConversation mIMUser;

    // Uid of mIMUser, passed to GiftSender; it stays 0 when no conversation was supplied.
    private long mUserId;

    // Holds the gift-list request so it can be disposed from its own callbacks or from onDismiss.
    private Disposable mGiftSubscribe;

    private static final String IM_USER = "im_user";
    // Diamond count copied from the logged-in user in initIMInputView; it stays 0 when no user
    // info exists.
    private int balance;

    // The conversation goes into the arguments as a Serializable, so it is read back in
    // onViewCreated rather than held in a field; call show() on the result.
    public static GiftDialog create(FragmentManager manager, IMConversation user) {
        GiftDialog dialog = new GiftDialog();
        dialog.setFragmentManger(manager);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, user);
        dialog.setArguments(bundle);
        return dialog;
    }

    // Shows the sheet on the manager given to create() and returns this, so GiftDialog.create(fm,
    // conv).show() works as one chain.
    public GiftDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must be read before initIMInputView, because that method reads mIMUser's
        // avatar and nickname.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIMUser = (IMConversation) bundle.getSerializable(IM_USER);
            if (mIMUser != null) {
                mUserId = mIMUser.getUid();
            }
        }

        initGift();
        initIMInputView();
    }

    private void initGift() {
        // Runs the request on the io scheduler and delivers it on the main thread, which lets the
        // callback touch the input widget.
        mGiftSubscribe = ApiClient.getInstance()
                .requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response leaves the widget without a gift list; the subscription is
                    // disposed either way.
                    if(CommonUtils.isNotNull(response)){
                        mBinding.imInputView.setGiftList(getChildFragmentManager(), response.getData().getGiftList());
                    }
                    RxUtils.dispose(mGiftSubscribe);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(mGiftSubscribe);
                });
    }

    private void initIMInputView() {
        mBinding.imInputView.setGiftCallback(new InputCallbacks.GiftCallback() {
            @Override
            public void onGiftRecharge(View view) {
                // Opens the recharge screen with the application context rather than this
                // fragment's activity.
                PayActivity.start(SocialApplication.getContext());
            }

            @Override
            public void onGuideDismissed() {

            }

            @Override
            public void onGiftSelected(int tabIndex, IMGiftBean gift, int pageCount) {
                // The gift is sent first, and then an analytics event keyed by the gift id is
                // logged.
                sendGift(gift);
                HashMap<String, String> map = new HashMap<>();
                map.put("giftItemId", gift.getId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", map);
            }
        });

        // Balance is shown only when a user is logged in.
        if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo())) {
            balance = UserManager.getInstance().getUserInfo().getDiamond();
            mBinding.imInputView.setGiftBalance(balance);
        }

        // A user of type 5 gets GIFT_ANCHOR; any other type, or no logged-in user at all, gets
        // GIFT_UN_RECHARGE.
        mBinding.imInputView.setInputType(ValueChecks.isNotNull(UserManager.getInstance().getUserInfo()) && UserManager.getInstance().getUserInfo().getType() == 5 ? IMInputView.IMInputType.GIFT_ANCHOR : IMInputView.IMInputType.GIFT_UN_RECHARGE);

        mBinding.imInputView.setUserInfo(mIMUser.getAvatar(), mIMUser.getNickname());

    }

    private void sendGift(IMGiftBean gift) {
        // The scene follows the same type 5 rule as the input type. If create returns null,
        // nothing is sent and the sheet stays open.
        GiftSender giftSender = GiftSender.create(getActivity(), mBinding.imInputView, null,
                mUserId, mIMUser,gift, UserManager.getInstance().getUserInfo().getType() == 5 ? GiftScene.ANCHOR_SEND_GIFT : GiftScene.NORMAL);
        if (giftSender != null) {
            // needAnimate true shows a 500 success toast. False posts a user-info refresh event
            // and may show the static animation. Both paths then dismiss.
            giftSender.setListener((needAnimate -> {
                if (needAnimate) {
                    ToastUtil.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.request_gift_send_success), 500).show();
                } else {
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    // Without a ready effect resource, show the static gift animation instead
                    if (ValueChecks.isEmptyString(gift.getEffect()) ||
                            !FileUtils.isGiftPackReady(FileUtils.getNetResDir() + StringUtils.md5(gift.getEffect()))) {
                        // The activity may be gone by the time the send completes, so the
                        // animation dialog is only shown on a live activity.
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            GiftAnimationDialog.create(getActivity().getSupportFragmentManager(), gift.getImage(), 1000).show();
                        }
                    }
                }
                dismiss();
            }));
            giftSender.send();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the gift-list request if it is still running when the sheet closes.
        RxUtils.dispose(mGiftSubscribe);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_gift;
    }
}
