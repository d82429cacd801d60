/*
 * Shows a non-cancelable, full-screen dialog with a horizontal list of recommended users, passed
 * in through the fragment arguments. Each card opens that user's details page. Its action button
 * says hi, opens a chat or posts a call event, depending on the user's showFunc value. The dialog
 * registers with EventBus while attached, so a HomeSayHiEvent with status 1017 (the value passed
 * to DetailsActivity) can mark the matching card as greeted. Dismissing clears the
 * recommend-dialog flag in UserManager, stops the card animations and logs a cancel event to Umeng
 * and AppsFlyer.
 */
package com.ixnoria.live.ui.anchor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.call.CallManager;
import com.cloud.im.model.IMConversation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.PublicAnchorDialogBinding;
import com.ixnoria.live.network.bean.UserProfile;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.adapter.AnchorDialogAdapter;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicAnchorDialog extends BaseDialogFragment<PublicAnchorDialogBinding> {


    /**
     * Read back from the arguments in onViewCreated and handed to the adapter as its data, so the
     * list survives fragment recreation.
     */
    private ArrayList<UserProfile> inviteList;

    private View.OnClickListener okClickListener;


    private AnchorDialogAdapter detailsTagsAdapter;

    /**
     * Puts the list into the arguments under "InviteList" and keeps the manager for the
     * no-argument show(); onViewCreated reads the list back under the same key.
     */
    public static PublicAnchorDialog create(FragmentManager manager, ArrayList<UserProfile> list) {
        PublicAnchorDialog dialog = new PublicAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("InviteList", list);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public PublicAnchorDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list; with no arguments the list stays null, which
            // the adapter's setNewData takes as an empty list.
            inviteList = (ArrayList<UserProfile>) bundle.getSerializable("InviteList");
        }
        // Outside touches are ignored and the back key is consumed below, so the close image is
        // the only way to dismiss the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener((dialog, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        initRv();

        mBinding.imgClose.setOnClickListener(view1 -> dismissAllowingStateLoss());
        // Set only after the view is built, so isShow() reports false while the dialog is still
        // being created.
        isShowing = true;
    }


    @Override
    public int setRootView() {
        return R.layout.public_anchor_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRv() {

        detailsTagsAdapter = new AnchorDialogAdapter();
        detailsTagsAdapter.bindToRecyclerView(mBinding.recycler);
        // Uses the application context instead of the activity; with the horizontal orientation
        // the cards scroll sideways.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(SocialApplication.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.recycler.setLayoutManager(layoutManager);
        detailsTagsAdapter.setNewData(inviteList);
        detailsTagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserProfile userProfile = (UserProfile) adapter.getData().get(position);
            // Tablets also pass the head picture URL; both branches pass the list position and
            // 1017, and onEvent uses that position to update the same card.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(), userProfile.getUserId(), position, new String[]{userProfile.getHeadPic()}, 1017);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), userProfile.getUserId(), position, 1017);
            }
        });

        detailsTagsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserProfile userProfile = (UserProfile) adapter.getData().get(position);
            // The values follow the adapter's icon table: 1 greets, 2 opens chat, 3 starts a video
            // call; any other value does nothing.
            switch (userProfile.getShowFunc()) {
                case 1:
                    // Sends the greeting through CallManager, then shows a toast whose tap opens
                    // the chat with the same user.
                    CallManager.getInstance().sendMessage(userProfile.getUserId(), MessageConverter.toImModel(userProfile));
                    ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, view1 -> IMChatActivity.start(SocialApplication.getContext(), userProfile.getUserId(), MessageConverter.toImModel(userProfile)));
                    // Switching to 2 makes the rebind show the chat icon and background, so a
                    // second tap opens the chat instead of greeting again.
                    userProfile.setShowFunc(2);
                    detailsTagsAdapter.notifyItemChanged(position);
                    break;
                case 2:
                    IMChatActivity.start(SocialApplication.getContext(), userProfile.getUserId(), MessageConverter.toImModel(userProfile));
                    break;
                case 3:
                    // The static tag is set before posting so the subscriber can tell that the
                    // call came from this dialog.
                    HomeCallEvent.tag = "user_recommend_dialog";
                    EventBus.getDefault().post(new HomeCallEvent(userProfile.getUserId(), 2, MessageConverter.toImModel(userProfile)));
                    break;
                default:
                    break;
            }
        });
    }


    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Clears the decor padding and sets the window to MATCH_PARENT in both directions, so the
        // layout fills the screen; the blank ColorDrawable replaces the default window background.
        if (null != dialog) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(outMetrics);
            Window window = getDialog().getWindow();

            window.getDecorView().setPadding(0, 0, 0, 0);
            // 获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());

        }
    }

    /**
     * Set true at the end of onViewCreated and false in onDismiss; isShow() reports it.
     */
    private boolean isShowing = false;

    @Override
    public boolean isShow() {
        return isShowing;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs however the dialog closes, so the shared flag and the infinite card animators are
        // always released here.
        UserManager.getInstance().setRecommendDialogShowing(false);
        if (detailsTagsAdapter != null) {
            detailsTagsAdapter.stopVideoGuideAnimator();
        }
        isShowing = false;
        MobclickAgent.onEvent(getContext(), "host_recommened_window_cancel");

        AppsFlyerTracker.getInstance().trackEvent("host_recommened_window_cancel");
    }

    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        // Only events carrying 1017, the code passed to DetailsActivity from this dialog, are
        // handled; anything else is ignored.
        if (event == null || event.getStatus() != 1017) {
            return;
        }
        // The event's type holds the list position sent to DetailsActivity; it must still be
        // inside the adapter data, or get() throws IndexOutOfBoundsException.
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation conversation = event.getTargetUser();
        if (detailsTagsAdapter != null) {
            UserProfile chatListBean = detailsTagsAdapter.getData().get(position);
            chatListBean.setShowFunc(2);
            // The payload asks RecyclerView for a partial rebind of that card, which shows the
            // chat icon and restarts its animation.
            detailsTagsAdapter.notifyItemChanged(position, "payload");
        }
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, view1 -> IMChatActivity.start(SocialApplication.getContext(), userId, conversation));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach; EventBus throws if the same object is
        // registered twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

}
