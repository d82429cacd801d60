/*
 * Confirms unlocking a private photo at a given price. The price passes through the fragment
 * arguments and is formatted into a styled tip, and the dialog is locked against back presses and
 * outside touches. A check box, selected by default, decides the auto-unlock preference that is
 * stored when OK is tapped, just before the caller's listener runs.
 */
package com.ixnoria.live.ui.message.privacypic;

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

import com.cloud.im.ui.gift.SpanUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImPrivacyPicUnlockDialogBinding;
import com.ixnoria.live.preferences.UserManager;

public class PrivacyUnlockDialog extends BaseDialogFragment<ImPrivacyPicUnlockDialogBinding> {
    private int price;

    public static PrivacyUnlockDialog create(FragmentManager manager,
                                             int price) {
        PrivacyUnlockDialog dialog = new PrivacyUnlockDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("price", price);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PrivacyUnlockDialog show() {
        this.show(this.mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // The price is read only when arguments exist. Without them it stays 0 and the tip
            // shows 0.
            price = mBundle.getInt("price");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent keyEvent) -> {
                return i == KeyEvent.KEYCODE_BACK;
            });
        }

        String str = String.format(getString(R.string.unlock_private_photo_tips), price);
        mBinding.tvContent.setText(SpanUtils.createSpannable(getContext(), str, 16));
        // The box starts selected, and each tap flips its state.
        mBinding.ivCheck.setSelected(true);
        mBinding.ivCheck.setOnClickListener((View v) -> {
            mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
        });

        // Closing skips the preference write, so the stored auto-unlock setting changes only
        // through OK.
        mBinding.ivClose.setOnClickListener((View v) -> {
            dismiss();
        });

        mBinding.tvOk.setOnClickListener((View v) -> {
            // Stores the inverse of the box, so a checked box saves false and an unchecked box
            // saves true. The preference is written before the listener runs, so the listener
            // already sees the new value.
            UserManager.getInstance().setAutoUnlock(!mBinding.ivCheck.isSelected());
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
     * Fills the screen in both directions with no decor padding and a transparent background, with
     * configWindow applied before the attributes are set.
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
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            configWindow(window);

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_privacy_pic_unlock_dialog;
    }
}
