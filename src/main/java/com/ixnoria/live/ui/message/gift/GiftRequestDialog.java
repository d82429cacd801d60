/*
 * Shows a gift request with the gift image, its price and a message whose wording depends on
 * whether the request was received or sent. create stores the image URL, price and type in the
 * arguments. onViewCreated reads them, loads the image with Glide, fills the texts and wires the
 * close and OK buttons. Close dismisses the dialog, while OK only passes the tap to the caller's
 * listener, so any closing after OK is up to that listener.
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
import com.ixnoria.live.databinding.ImGiftRequestDialogBinding;

public class GiftRequestDialog extends BaseDialogFragment<ImGiftRequestDialogBinding> {

    private String avatar;

    private int price;

    private int type;

    private View.OnClickListener okOnClickListener;

    /**
     * type picks the wording: 1 means a received request, any other value a sent one.
     */
    public static GiftRequestDialog create(FragmentManager fragmentManager, String avatar, int price, int type){
        GiftRequestDialog dialog = new GiftRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatar);
        bundle.putInt("price", price);
        bundle.putInt("type", type);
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
    public GiftRequestDialog show() {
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
            type = bundle.getInt("type");

            // Back and outside touches are blocked, leaving the close icon and whatever the OK
            // listener does as the ways out.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        // The avatar string is loaded into the gift image view; DiskCacheStrategy.ALL caches both
        // the source and the resized image, and dontAnimate shows it without a fade.
        Glide.with(mBinding.giftImage.getContext())
                .load(avatar)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                )
                .into(mBinding.giftImage);

        // Price is shown as a plain integer, e.g. 1200 shows as 1200, with no grouping or
        // currency.
        mBinding.giftPrice.setText(String.valueOf(price));
        // Only exactly 1 selects the received wording with a send-now button; 0, 2 or negative
        // values all fall to the sent wording with OK.
        if (type == 1) {
            mBinding.tvContent.setText(R.string.you_received_a_gift_request);
            mBinding.tvOk.setText(getString(R.string.send_now));
        } else {
            mBinding.tvContent.setText(R.string.you_send_a_gift_request);
            mBinding.tvOk.setText(getString(R.string.common_ok));
        }

        mBinding.ivClose.setOnClickListener(view1 -> dismiss());

        // OK does not dismiss here; with no listener set the tap does nothing.
        mBinding.tvOk.setOnClickListener(view1 -> {
            if (okOnClickListener != null) {
                okOnClickListener.onClick(view1);
            }
        });

    }

    public void setOkOnClickListener(View.OnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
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
        return R.layout.im_gift_request_dialog;
    }
}
