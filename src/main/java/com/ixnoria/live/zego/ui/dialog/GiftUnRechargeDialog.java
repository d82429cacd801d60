/*
 * Bottom-sheet gift panel for one conversation partner. It reads the conversation, scene and
 * request flag from its arguments, fetches the full gift list asynchronously, and sets up the
 * input view's mode, balance, avatar and guide. Picking a gift hands it to a GiftSender, whose
 * completion callback shows a toast or triggers a profile refresh and a fallback animation, then
 * closes the dialog. One Disposable, mGiftSubscribe, is shared by the fetch callbacks and
 * onDismiss. The dialog must be created through a create factory so the fragment manager and
 * arguments exist before show().
 */
package com.ixnoria.live.zego.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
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
import com.ixnoria.live.helper.GiftSender;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GiftUnRechargeDialog extends BaseBottomDialogFragment<DialogGiftBinding> {

    /**
     * Bundle keys written by the create factories and read back in onViewCreated.
     */
    private static final String IM_USER = "im_user";
    private static final String SCENE = "scene";
    private static final String REQUEST = "request";
    //礼物面板——余额
    private int balance;

    private IMConversation mIMUser;
    private long mUserId;
    // 用来标记打开Dialog的场景
    private GiftScene scene;
    private boolean isRequest;

    /**
     * Subscription of the gift-list request; it is disposed after a response, after an error and
     * again in onDismiss.
     */
    private Disposable mGiftSubscribe;

    @Override
    public int setRootView () {
        return R.layout.dialog_gift;
    }

    /**
     * Stores only the conversation, so onViewCreated reads the Bundle defaults: scene 0 through
     * getInt and request false through getBoolean.
     */
    @Deprecated
    public static GiftUnRechargeDialog create (FragmentManager fm, IMConversation IMUser) {
        GiftUnRechargeDialog dialog = new GiftUnRechargeDialog();
        dialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, IMUser);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The scene travels as an int and is turned back into a GiftScene with GiftScene.valueOf in
     * onViewCreated.
     */
    public static GiftUnRechargeDialog create (FragmentManager fm, IMConversation user, boolean isRequest, int scene) {
        GiftUnRechargeDialog dialog = new GiftUnRechargeDialog();
        dialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, user);
        bundle.putBoolean(REQUEST, isRequest);
        bundle.putInt(SCENE, scene);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Uses the manager stored by create, so call it only on an instance made by a factory.
     */
    public GiftUnRechargeDialog show () {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the init calls because initIMInputView depends on isRequest
        // and mIMUser, and sendGift depends on mUserId and scene.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIMUser = (IMConversation) bundle.getSerializable(IM_USER);
            if (mIMUser != null) {
                mUserId = mIMUser.getUid();
            }
            scene = GiftScene.valueOf(bundle.getInt(SCENE));
            isRequest = bundle.getBoolean(REQUEST);
        }
        initGift();
        initIMInputView();
    }

    private void initGift () {
        // Each request carries a fresh random UUID and the current time; the work runs on the io
        // scheduler and results arrive on the main thread, where the binding is touched.
        mGiftSubscribe = ApiClient.getApi()
                .requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imGiftListBaseResponse -> {
                    // When the response is not valid, no list is set and the panel stays without
                    // gifts.
                    if (!CommonUtils.isResponseValid(imGiftListBaseResponse)) {
                        RxUtils.dispose(mGiftSubscribe);
                        return;
                    }
                    // The payload is cast to IMGiftList, so getData must hold that type.
                    List<IMGiftBean> imGiftBeanList = ((IMGiftList) imGiftListBaseResponse.getData()).getGiftList();
                    mBinding.imInputView.setGiftList(getChildFragmentManager(), imGiftBeanList);
                    RxUtils.dispose(mGiftSubscribe);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(mGiftSubscribe);
                });
    }

    private void initIMInputView () {
        mBinding.imInputView.setGiftCallback(new InputCallbacks.GiftCallback() {
            @Override
            public void onGiftSelected (int position, IMGiftBean imGiftBean, int number) {
                sendGift(imGiftBean);
                // The analytics event carrying the gift id is logged after sending has been
                // started, whatever the outcome.
                HashMap<String, String> map = new HashMap<>();
                map.put("giftItemId", imGiftBean.getId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", map);
            }

            @Override
            public void onGuideDismissed () {
                // Marks the guide as seen and then applies the negated stored flag, which passes
                // false and hides the guide.
                UserManager.getInstance().setGiftGuideShowed(true);
                mBinding.imInputView.setGuide(!UserManager.getInstance().isGiftGuideShowed());
            }

            @Override
            public void onGiftRecharge (View view) {

            }
        });
        //礼物面板——余额
        if (ValueChecks.isNotNull(UserManager.getInstance().getUserInfo())) {
            balance = UserManager.getInstance().getUserInfo().getDiamond();
            mBinding.imInputView.setGiftBalance(balance);
        }
        // Request mode wins. Otherwise a cached user of type 5 gets GIFT_ANCHOR, and every other
        // user, or no cached user, gets GIFT_UN_RECHARGE.
        if (isRequest) {
            mBinding.imInputView.setInputType(IMInputView.IMInputType.GIFT_REQUEST);
        } else {
            mBinding.imInputView.setInputType(ValueChecks.isNotNull(UserManager.getInstance().getUserInfo()) && UserManager.getInstance().getUserInfo().getType() == 5 ? IMInputView.IMInputType.GIFT_ANCHOR : IMInputView.IMInputType.GIFT_UN_RECHARGE);
        }
        mBinding.imInputView.setUserInfo(mIMUser.getAvatar(), mIMUser.getNickname());
        mBinding.imInputView.setGuide(!UserManager.getInstance().isGiftGuideShowed());
    }

    private void sendGift (IMGiftBean gift) {
        // When create returns null, nothing is sent and the dialog stays open.
        GiftSender sender = GiftSender.create(getActivity(), mBinding.imInputView, null, mUserId, mIMUser, gift, scene);
        if (sender != null) {
            // With over true only the success toast shows. With false, a user-info refresh event
            // is posted unless the scene is ANCHOR_SEND_GIFT, and an image animation may play.
            // Both branches then dismiss.
            sender.setListener(over -> {
                if (over) {
                    ToastUtil.makeText(SocialApplication.getContext(),
                            SocialApplication.getContext().getString(R.string.request_gift_send_success),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (scene != GiftScene.ANCHOR_SEND_GIFT) {
                        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    }
                    // The effect file path is the net resource dir plus the file name derived from
                    // the effect string. The static image animation, with argument 1000, runs only
                    // when the effect is empty or that file does not exist locally.
                    if (ValueChecks.isEmptyString(gift.getEffect())
                            || !new java.io.File(FileUtils.getNetResDir() + StringUtils.toFileName(gift.getEffect())).exists()) {
                        // The callback can arrive after the host activity is finishing or
                        // destroyed, so the animation dialog is only attached to a live activity.
                        if(getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            GiftAnimationDialog.create(getActivity().getSupportFragmentManager(), gift.getImage(), 1000).show();
                        }
                    }
                }
                dismiss();
            });
            sender.send();
        }
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here stops a fetch that is still in flight from calling into the binding after
        // the dialog closes.
        RxUtils.dispose(mGiftSubscribe);
    }
}
