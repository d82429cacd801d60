/*
 * Full-screen overlay with a transparent background that spins a loading image until it is
 * dismissed. onViewCreated starts an endless rotation animator, and onDismiss strips its
 * listeners, cancels it and clears the field.
 */
package com.ixnoria.live.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogCommonLoadingBinding;

/**
 * 显示正在加载的动画
 * <p>
 */
public class CommonLoadingDialog extends BaseDialogFragment<DialogCommonLoadingBinding> {

    /**
     * Created in animLoading and set back to null in onDismiss, which is the only place it is
     * stopped.
     */
    private ValueAnimator animator;

    public static CommonLoadingDialog create(FragmentManager fragmentManager) {
        CommonLoadingDialog commonDialog = new CommonLoadingDialog();
        commonDialog.setFragmentManger(fragmentManager);
        return commonDialog;
    }

    @Override
    public CommonLoadingDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_common_loading;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics m = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
            Window window = getDialog().getWindow();

            // 消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽高
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            //背景不模糊
            lp.dimAmount = 0;

            configWindow(window);
            window.setGravity(Gravity.TOP);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animLoading();
    }

    private void animLoading() {
        // Sweeps 0 to 360 degrees every 700 ms, linearly, so the speed is constant; for example,
        // 350 ms into a cycle the image is turned 180 degrees.
        animator = ValueAnimator.ofFloat(0f, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            mBinding.imgLoading.setRotation(animatedValue);
        });
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
