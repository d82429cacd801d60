/*
 * Read-only view of a gift: shows its image and price in the same layout as GiftSendDialog, with
 * the check area and close icon hidden and OK simply closing the dialog. create passes the image
 * URL and price through the arguments. onViewCreated reads them and fills the views. Unlike the
 * send and request dialogs, it exposes no listener setter.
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
import com.ixnoria.live.databinding.ImGiftDialogBinding;

public class GiftViewDialog extends BaseDialogFragment<ImGiftDialogBinding> {

    private String avatar;

    private int price;

    public static GiftViewDialog create(FragmentManager fragmentManager, String avatar, int price){
        GiftViewDialog dialog = new GiftViewDialog();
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
    public GiftViewDialog show() {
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
            // With back and outside touches blocked and the close icon hidden below, OK is the
            // only way to close this dialog.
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
        // GONE rather than INVISIBLE takes the check area and close icon out of layout, so they
        // leave no empty space.
        mBinding.checkLayout.setVisibility(View.GONE);
        mBinding.ivClose.setVisibility(View.GONE);
        // The OK label is set in code, replacing whatever the shared layout puts there.
        mBinding.tvOk.setText(getString(R.string.common_ok));

        mBinding.tvOk.setOnClickListener(view1 -> dismiss());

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
