/*
 * Shows a gem-reward dialog with an amount and an OK button. create stores the options in the
 * arguments Bundle together with the fragment manager that show uses. onViewCreated reads the
 * Bundle back to fill the texts, can block every way of dismissing, and forwards OK taps to a
 * listener set by the caller. setDialogSize makes the window fill the screen with no padding and a
 * transparent background.
 */
package com.ixnoria.live.ui.adsgetcoin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.AdsRewardDialogBinding;

public class ADSRewardDialog extends BaseDialogFragment<AdsRewardDialogBinding> {

    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String COINCOTENT = "COIN_CONTENT";

    private String mOkBtnText;
    private String mContent;
    private int mCoin;
    /**
     * Not kept in the Bundle, so after recreation it is null and OK taps do nothing.
     */
    private View.OnClickListener okOnclicklistener;

    /**
     * content is the coin count shown in the text. When isClickTouchClose is true, back presses
     * and outside touches cannot dismiss the dialog.
     */
    public static ADSRewardDialog create(FragmentManager fragmentManager, boolean isClickTouchClose, String okText, int content) {
        ADSRewardDialog dialog = new ADSRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TOUCH_CLICK, isClickTouchClose);
        bundle.putString(OKBTNTEXT, okText);
        bundle.putInt(COINCOTENT, content);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public ADSRewardDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.ads_reward_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, nothing is bound, including the OK handler.
        if (bundle != null) {
            mOkBtnText = bundle.getString(OKBTNTEXT);
            boolean isClickTouchClose = bundle.getBoolean(TOUCH_CLICK);
            mCoin = bundle.getInt(COINCOTENT);
            mBinding.tvOk.setText(mOkBtnText);
            mBinding.tvContent.setText(String.format(getString(R.string._1_gems), String.valueOf(mCoin)));
            if (isClickTouchClose) {
                // 设置点击不消失
                setCancelable(false);
                // 设置点击外不消失 ,用了setCancelable，这行可以注释
                getDialog().setCanceledOnTouchOutside(false);
                //点击回退按钮不消失
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            // The field is read at click time, so setOKOnclickListener may be called before or
            // after show.
            mBinding.tvOk.setOnClickListener(v -> {
                if (okOnclicklistener != null) {
                    okOnclicklistener.onClick(v);
                }
            });
        }
    }

    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View containerView = dialogWindow.getDecorView();
            containerView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The layout asks for full width and height. The default ColorDrawable is transparent,
            // so only the layout's own background shows.
            configWindow(dialogWindow);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
