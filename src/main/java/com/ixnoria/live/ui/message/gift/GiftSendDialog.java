/*
 * Confirms sending a gift: shows the gift image and price, a check box, a close icon and an OK
 * button. When OK is tapped, the check box state is saved to UserManager before the caller's
 * listener runs, so the listener already sees the updated preference. It shares its layout binding
 * with GiftViewDialog, which hides the check and close controls that this class uses.
 */
package com.ixnoria.live.ui.message.gift;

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
import com.bumptech.glide.request.RequestOptions;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.ImGiftDialogBinding;

public class GiftSendDialog extends BaseDialogFragment<ImGiftDialogBinding> {

    private View.OnClickListener okClickListener;

    private String avatar;

    private int price;

    /**
     * The arguments carry only the image URL and price; the check box takes no argument.
     */
    public static GiftSendDialog create(FragmentManager fragmentManager, String avatar, int price){
        GiftSendDialog dialog = new GiftSendDialog();
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatar);
        bundle.putInt("price", price);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public GiftSendDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            avatar = bundle.getString("avatar");
            price = bundle.getInt("price");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }

        Glide.with(mBinding.giftImage.getContext())
                .load(avatar)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                )
                .into(mBinding.giftImage);

        mBinding.giftPrice.setText(String.valueOf(price));
        // The box starts checked on every show, so leaving it untouched and pressing OK stores
        // showConfirm as false.
        mBinding.ivCheck.setSelected(true);

        mBinding.ivCheck.setOnClickListener(view1 -> {
            // Each tap flips the selected state; the state is read only when OK is pressed.
            mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
        });

        // Closing stores nothing, so the preference changes only through OK.
        mBinding.ivClose.setOnClickListener(view1 -> dismiss());

        mBinding.tvOk.setOnClickListener(view1 -> {
            // The stored value is the inverse of the box: checked gives false, unchecked gives
            // true. It is written on every OK tap, even when no listener is set.
            UserManager.getInstance().setShowConfirm(!mBinding.ivCheck.isSelected());
            if (okClickListener != null) {
                okClickListener.onClick(view1);
            }
        });

    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Same full-screen window with zero padding and a transparent background as the other
        // dialogs in this package.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window dialogWindow = getDialog().getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_gift_dialog;
    }
}
