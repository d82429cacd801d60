/*
 * Shows an invitation card for a live video call, filled either from an incoming invite
 * notification or from a followed user's info, and locked so that back presses and outside touches
 * cannot close it. Each create factory stores its source in an instance field and the fragment
 * manager on the base class, which show() then uses. onViewCreated fills the avatar, nickname with
 * age, and country flag and name from whichever source was given. The close button dismisses the
 * dialog, while the OK tap is forwarded to a listener the caller sets.
 */
package com.ixnoria.live.ui.message.livevideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImInviteLiveVideoDialogBinding;
import com.ixnoria.live.network.bean.FollowUserBean;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;

public class InviteLiveVideoDialog extends BaseDialogFragment<ImInviteLiveVideoDialogBinding> {
    private IMLiveVideoInviteNotify inviteNotify;
    private FollowUserBean inviteInfo;

    /**
     * Builds the dialog from an invite notification. The empty Bundle is set so that
     * onViewCreated's non-null-arguments branch runs and locks the dialog.
     */
    public static InviteLiveVideoDialog create(FragmentManager manager,
                                               IMLiveVideoInviteNotify inviteNotify) {
        InviteLiveVideoDialog dialog = new InviteLiveVideoDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        dialog.inviteNotify = inviteNotify;
        return dialog;
    }

    /**
     * Same as the other factory, but uses user info. In onViewCreated this source also fills the
     * price and starts the animation.
     */
    public static InviteLiveVideoDialog create(FragmentManager manager,
                                               FollowUserBean userInfo) {
        InviteLiveVideoDialog dialog = new InviteLiveVideoDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        dialog.inviteInfo = userInfo;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style with the bottom-dialog theme has to be set in onCreate, before the
        // dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public InviteLiveVideoDialog show() {
        // Relies on the manager stored by the factory through setFragmentManger, so the instance
        // should come from create.
        this.show(this.mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true consumes only the back key, so back cannot close the dialog. Every
            // other key returns false and is handled normally.
            getDialog().setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent keyEvent) -> {
                return i == KeyEvent.KEYCODE_BACK;
            });
        }
        // Each factory sets only one of the two sources. The notification is checked first, so it
        // would win if both were set.
        if (null != inviteNotify) {
            // Using the view's current drawable as the placeholder keeps the layout's default
            // avatar visible until the remote image arrives.
            final RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.head.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(inviteNotify.avatar)
                    .apply(options)
                    .into(mBinding.head);

            // Joins the nickname and age with a single space, so a nickname with age 25 appears as
            // the nickname, a space, then 25.
            mBinding.nickAge.setText(String.format("%s %s", inviteNotify.fromNickname, inviteNotify.age));


            // The flag gets 4dp rounded corners, converted to pixels for the current screen
            // density.
            Glide.with(mBinding.countryIcon)
                    .load(inviteNotify.countryIcon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.countryIcon);
            mBinding.country.setText(inviteNotify.country);
        } else if (null != inviteInfo) {
            final RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.head.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(inviteInfo.getHeadPic())
                    .apply(options)
                    .into(mBinding.head);

            mBinding.nickAge.setText(String.format("%s %s", inviteInfo.getUserName(), inviteInfo.getAge()));


            Glide.with(mBinding.countryIcon)
                    .load(inviteInfo.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.countryIcon);
            mBinding.country.setText(inviteInfo.getCountry());

            // The price text and the "playing.svga" animation from assets appear only for the
            // user-info source. The notification branch leaves those views as the layout defines
            // them.
            mBinding.price.setText(String.valueOf(inviteInfo.getPrice()));
            SvgaLoader.playSvgaFromAssets("playing.svga", mBinding.svga);
        }
        // Dismisses first, then logs the close click as an analytics event against the host
        // activity.
        mBinding.ivClose.setOnClickListener((View v) -> {
            dismiss();
            MobclickAgent.onEvent(getActivity(), "invite_close_click");

        });
        // OK does not dismiss the dialog itself; closing is left to the caller's listener. With no
        // listener set, the tap does nothing.
        mBinding.tvOk.setOnClickListener((View v) -> {
            if (null != okClickListener) {
                okClickListener.onClick(v);
            }
        });
    }

    private View.OnClickListener okClickListener;

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * Makes the window full width with height wrapping its content, and removes the decor padding.
     * The base configWindow runs before the attributes are applied, and an empty ColorDrawable
     * makes the window background transparent.
     */
    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            configWindow(window);

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_invite_live_video_dialog;
    }
}
