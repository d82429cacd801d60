/*
 * Shows a full-screen five-star rating dialog that back presses and outside touches cannot close.
 * clickRate handles every tap. Star taps set rate from 1 to 5 and light that many stars. Reason
 * rows toggle their own icon and record which row was tapped last. After each tap, updateUi shows
 * the comment area whenever rate is below 5. The OK button only forwards its click to the listener
 * set through setOnclickListner, which can read the score through getRate.
 */
package com.ixnoria.live.ui.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.RateHomeDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class RateHomeDialog extends BaseDialogFragment<RateHomeDialogBinding> {
    /**
     * Star score from 1 to 5, set by clickRate; it stays 0 until a star is tapped.
     */
    int rate;
    /**
     * Number of the last tapped reason row, from 1 to 4. Tapping the same row again untoggles its
     * icon but keeps this value.
     */
    int reason = 0;
    /**
     * Holds the five star views in order once onViewCreated has run.
     */
    List<View> rateList;
    /**
     * Receives OK clicks; set through setOnclickListner.
     */
    View.OnClickListener listener;
    public static RateHomeDialog create(FragmentManager manager) {
        RateHomeDialog rateHomeDialog = new RateHomeDialog();
        rateHomeDialog.setArguments(new Bundle());

        rateHomeDialog.setFragmentManger(manager);
        return rateHomeDialog;
    }

    @Override
    public int setRootView() {
        return R.layout.rate_home_dialog;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setCancelable(false), the outside-touch flag and the key listener below together keep
        // the dialog open against back presses and outside touches.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        //屏蔽返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        mBinding.rate0.setOnClickListener(this::clickRate);

        mBinding.rate1.setOnClickListener(this::clickRate);
        mBinding.rate2.setOnClickListener(this::clickRate);
        mBinding.rate3.setOnClickListener(this::clickRate);
        mBinding.rate4.setOnClickListener(this::clickRate);
        // The close icon and the reason rows share clickRate with the stars, which dispatches on
        // the view id.
        mBinding.imgClose.setOnClickListener(this::clickRate);
        mBinding.reasonLayout1.setOnClickListener(this::clickRate);
        mBinding.reasonLayout2.setOnClickListener(this::clickRate);
        mBinding.reasonLayout3.setOnClickListener(this::clickRate);
        mBinding.reasonLayout4.setOnClickListener(this::clickRate);
        // OK does not dismiss the dialog; closing after OK is left to the listener.
        mBinding.tvOk.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
        rateList = new ArrayList<>();
        rateList.add(mBinding.rate0);
        rateList.add(mBinding.rate1);
        rateList.add(mBinding.rate2);
        rateList.add(mBinding.rate3);
        rateList.add(mBinding.rate4);
    }

    private void clickRate(View view) {
        switch (view.getId()) {
            case  R.id.img_close:
                // After dismissing, control still leaves the switch and runs updateUi.
                dismiss();
                break;
            case  R.id.reason_layout_1:
                reason = 1;
                mBinding.iv1.setSelected(!mBinding.iv1.isSelected());
                break;
            case  R.id.reason_layout_2:
                reason = 2;
                mBinding.iv2.setSelected(!mBinding.iv2.isSelected());
                break;
            case  R.id.reason_layout_3:
                reason = 3;
                mBinding.iv3.setSelected(!mBinding.iv3.isSelected());
                break;
            case  R.id.reason_layout_4:
                reason = 4;
                mBinding.iv4.setSelected(!mBinding.iv4.isSelected());
                break;

            // Star view rate_n gives rate n+1 and selects stars 0 through n while deselecting the
            // rest. For example, rate_2 gives rate 3 with three stars lit.
            case  R.id.rate_0:
                rate = 1;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(false);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case  R.id.rate_1:
                rate = 2;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case  R.id.rate_2:
                rate = 3;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case  R.id.rate_3:
                rate = 4;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(false);
                break;
            case  R.id.rate_4:
                rate = 5;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(true);
                break;
        }
        // Runs after every tap, so reason taps also refresh the visibility using the current rate.
        updateUi();
    }

    private void updateUi() {
        //少于5星才显示评论
        if (rate < 5) {
            mBinding.llEditText.setVisibility(View.VISIBLE);
            mBinding.view.setVisibility(View.VISIBLE);
        } else {
            mBinding.llEditText.setVisibility(View.GONE);
            mBinding.view.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the OK listener read the score; 0 means no star was tapped.
     */
    public int getRate() {
        return rate;
    }

    public void setOnclickListner(View.OnClickListener listner) {
        this.listener = listner;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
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
}
