/*
 * Shows an invitation to take a seat in a live room as a dialog that back and outside touches
 * cannot close. create keeps the LiveMessage and fragment manager, and show attaches the fragment.
 * onViewCreated binds the sender's avatar and nickname. Only for a LiveInviteSeatEntity payload
 * does it record the seat id and bind the room owner's avatar, country icon, gender-based texts,
 * score and a uin-derived background. The caller supplies the confirm action through
 * setOkClickListener and can read the invited seat through getSeatId.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.app.Dialog;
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
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveRoom;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImInviteDialogBinding;
import com.ixnoria.live.util.ScreenUtils;

import java.util.Locale;

public class InviteEnterSeatDialog extends BaseDialogFragment<ImInviteDialogBinding> {
    private LiveMessage message;
    private View.OnClickListener okClickListener;
    /**
     * Stays 0 until onViewCreated binds a LiveInviteSeatEntity payload, so getSeatId only carries
     * a seat after the view is created from such a message.
     */
    private int seatId;

    public static InviteEnterSeatDialog create(FragmentManager fragmentManager, LiveMessage msg) {
        InviteEnterSeatDialog dialog = new InviteEnterSeatDialog();
        // A non-null arguments bundle is what onViewCreated checks before turning off
        // cancellation.
        dialog.setArguments(new Bundle());
        dialog.setFragmentManger(fragmentManager);
        dialog.message = msg;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public InviteEnterSeatDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Consumes the back key by returning true for it, so it never reaches the dialog's
            // default dismissal.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        if (message != null) {
            // The placeholder comes from imgHeaderIcon's current drawable, which at this point is
            // the layout's default image.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.imgHeaderIcon.getDrawable())
                    .skipMemoryCache(false);

            Glide.with(mBinding.fromHead).load(message.fromAvatar).apply(requestOptions).into(mBinding.fromHead);

            mBinding.formNick.setText(message.fromNick);

            if (message.extData instanceof LiveInviteSeatEntity) {
                LiveInviteSeatEntity data = (LiveInviteSeatEntity) message.extData;
                // Read before the roomInfo check, so the seat id is kept even when the payload
                // carries no room.
                seatId = data.seatId;

                if (data.roomInfo != null) {
                    LiveRoom roomInfo = data.roomInfo;
                    // Without owner data the avatar, flag and texts keep their layout defaults,
                    // but the score and background below are still set.
                    if (roomInfo.userInfo != null) {
                        IMConversation conversation = roomInfo.userInfo;
                        RequestOptions ownerAvatarOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(mBinding.imgHeaderIcon.getDrawable())
                                .skipMemoryCache(false);

                        Glide.with(mBinding.imgHeaderIcon).load(conversation.getAvatar()).apply(ownerAvatarOptions)
                                .into(mBinding.imgHeaderIcon);

                        Glide.with(mBinding.imgLocation).load(conversation.getCountryIcon())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.imgLocation);

                        // 1 picks the "his" wording; any other gender value uses the "her"
                        // wording.
                        if (conversation.getGender() == 1) {
                            mBinding.formTips.setText(getString(R.string.invite_to_his_room));
                            mBinding.tvOk.setText(getString(R.string.enter_his_room));
                        } else {
                            mBinding.formTips.setText(getString(R.string.invite_to_her_room));
                            mBinding.tvOk.setText(getString(R.string.enter_her_room));
                        }
                    }

                    // Formatting with Locale.ENGLISH gives ASCII digits on every device locale.
                    mBinding.tvPeopleNum.setText(String.format(Locale.ENGLISH, "%d", roomInfo.score));
                    // background is picked by the last digit of the sender's uin
                    String uinId = String.valueOf(message.fromUin);
                    // Takes the final decimal digit, e.g. fromUin 50 gives "0" and index 0.
                    String bgIndex = uinId.substring(uinId.length() - 1);
                    // The backgrounds repeat every three entries, so digit d maps to bg_(d mod 3):
                    // 0 gives bg_0 and 5 gives bg_2.
                    int iconResIds[] = new int[]{R.drawable.audio_item_bg_0, R.drawable.audio_item_bg_1,
                            R.drawable.audio_item_bg_2, R.drawable.audio_item_bg_0,
                            R.drawable.audio_item_bg_1, R.drawable.audio_item_bg_2,
                            R.drawable.audio_item_bg_0, R.drawable.audio_item_bg_1, R.drawable.audio_item_bg_2,
                            R.drawable.audio_item_bg_0};
                    int bgId = iconResIds[Integer.parseInt(bgIndex)];
                    mBinding.imgIcon.setImageResource(bgId);
                }

            }

        }

        mBinding.ivClose.setOnClickListener(v -> dismiss());
        // Confirm only forwards to the caller's listener, which is looked up at click time; the
        // dialog stays open unless that listener dismisses it.
        mBinding.tvOk.setOnClickListener(v -> {
            if (okClickListener != null) {
                okClickListener.onClick(v);
            }
        });
    }

    public void setOkClickListener(View.OnClickListener clickListener) {
        this.okClickListener = clickListener;
    }

    /**
     * Returns 0 when the message was null or not a seat invitation.
     */
    public int getSeatId() {
        return seatId;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        @SuppressWarnings("deprecation") DisplayMetrics dm = new DisplayMetrics(); //获取屏幕密度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Removes the decor padding and sets a transparent background so the content fills the
        // width edge to edge with no window frame.
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        configWindow(window);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public int setRootView() {
        return R.layout.im_invite_dialog;
    }
}
