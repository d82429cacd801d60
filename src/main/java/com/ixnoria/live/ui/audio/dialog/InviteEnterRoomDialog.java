/*
 * Shows an invitation to enter a live room as a dialog that back and outside touches cannot close,
 * built from one LiveMessage. create stores the message and fragment manager, show attaches the
 * fragment, and onViewCreated fills in the sender's avatar and nickname. Only when the payload is
 * a LiveInviteExt with room info does it also bind the owner's avatar, country icon,
 * gender-specific texts, room score and a background picked from the sender uin. The confirm
 * button only forwards to a listener the caller sets, while the close button dismisses.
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
import com.cloud.im.model.live.LiveInviteExt;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveRoom;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImInviteDialogBinding;
import com.ixnoria.live.util.ScreenUtils;

import java.util.Locale;

public class InviteEnterRoomDialog extends BaseDialogFragment<ImInviteDialogBinding> {
    /**
     * Set only by create and read once in onViewCreated; when null, the view keeps its layout
     * defaults and only the two buttons are wired.
     */
    private LiveMessage message;
    private View.OnClickListener okClickListener;

    public static InviteEnterRoomDialog create(FragmentManager fragmentManager, LiveMessage msg) {
        InviteEnterRoomDialog dialog = new InviteEnterRoomDialog();
        // The empty Bundle makes getArguments non-null, which onViewCreated uses as its signal to
        // lock the dialog against back and outside-touch dismissal.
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
    public InviteEnterRoomDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for KEYCODE_BACK consumes the key, so back never closes the dialog;
            // other keys go on to default handling.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        if (message != null) {
            // The placeholder is whatever drawable imgHeaderIcon holds at this moment, which is
            // the layout's image before any owner avatar load replaces it.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.imgHeaderIcon.getDrawable())
                    .skipMemoryCache(false);

            Glide.with(mBinding.fromHead).load(message.fromAvatar).apply(requestOptions).into(mBinding.fromHead);

            mBinding.formNick.setText(message.fromNick);

            // Any other payload type leaves the room section at its layout defaults.
            if (message.extData instanceof LiveInviteExt) {
                LiveInviteExt data = (LiveInviteExt) message.extData;

                if (data.roomInfo != null) {
                    LiveRoom roomInfo = data.roomInfo;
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

                        // Gender 1 selects the "his" strings; every other value falls through to
                        // the "her" strings.
                        if (conversation.getGender() == 1) {
                            mBinding.formTips.setText(getString(R.string.invite_to_his_room));
                            mBinding.tvOk.setText(getString(R.string.enter_his_room));
                        } else {
                            mBinding.formTips.setText(getString(R.string.invite_to_her_room));
                            mBinding.tvOk.setText(getString(R.string.enter_her_room));
                        }
                    }

                    // Locale.ENGLISH keeps the digits Western whatever the device locale is.
                    mBinding.tvPeopleNum.setText(String.format(Locale.ENGLISH, "%d", roomInfo.score));

                    // background is picked by the last digit of the sender's uin
                    String uinId = String.valueOf(message.fromUin);
                    // Takes the last character of the uin's decimal string, e.g. fromUin 12347
                    // gives "7"; a negative uin still ends in a digit, so parseInt yields 0 to 9.
                    String bgIndex = uinId.substring(uinId.length() - 1);
                    // The ten entries cycle bg_0, bg_1, bg_2, so the chosen drawable is the digit
                    // mod 3: 7 gives bg_1, 9 gives bg_0.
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
        // The click does not dismiss; the listener is read at click time, so setOkClickListener
        // works before or after show, and closing on confirm is the listener's job.
        mBinding.tvOk.setOnClickListener(v -> {
            if (okClickListener != null) {
                okClickListener.onClick(v);
            }
        });
    }

    public void setOkClickListener(View.OnClickListener clickListener) {
        this.okClickListener = clickListener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        @SuppressWarnings("deprecation") DisplayMetrics dm = new DisplayMetrics(); //获取屏幕密度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Zero decor padding and a transparent ColorDrawable let the layout span the full width
        // with its own shape and no default window frame.
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, with height following the content.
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
