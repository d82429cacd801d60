/*
 * Shows a full-screen notice that an anchor's level went up or down, built from the status and
 * level passed to create. onViewCreated sets the text and image blocks to 70% of the screen width.
 * It fills the background, title and description according to the status, writes a level line, and
 * starts a bounce on the level icon. When that animation ends, the current time is saved in
 * UserManager as the last time the level dialog was shown.
 */
package com.ixnoria.live.ui.home.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.DialogTaskLelvelBinding;
import com.ixnoria.live.util.ScreenUtils;

import java.util.Locale;

public class TaskLevelDialog extends BaseDialogFragment<DialogTaskLelvelBinding> {

    /**
     * A status of 1 means level up and -1 means level down; any other value keeps the layout's
     * default background and texts. The level is inserted into each string as text.
     */
    public static TaskLevelDialog create(FragmentManager fragmentManager, int status, int level) {
        TaskLevelDialog fragment = new TaskLevelDialog();
        fragment.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putInt("levelUpStatus",status);
        bundle.putInt("anchorLevel",level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TaskLevelDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // For example, a 1080 px wide screen gives 756 px, applied to both blocks. Both blocks
        // must sit in a RelativeLayout for these casts to succeed.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.llText.getLayoutParams();
        layoutParams.width = width;
        mBinding.llText.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mBinding.llImage.getLayoutParams();
        imageLayoutParams.width = width;
        mBinding.llImage.setLayoutParams(imageLayoutParams);

        if (arguments != null) {
            // Missing keys read as 0, which matches neither branch, so only the level line below
            // is filled.
            int levelUpStatus = arguments.getInt("levelUpStatus");
            int anchorLevel = arguments.getInt("anchorLevel");
            if (levelUpStatus == 1) {
                mBinding.taskLevelBgIv.setImageResource(R.drawable.bg_dialog_task_level_up);
                String levelUp = String.format(Locale.ENGLISH, getString(R.string.live_notic_levelup_title), String.valueOf(anchorLevel));
                mBinding.taskLevelTitleTv.setText(levelUp);
                String levelParams = String.format(Locale.ENGLISH, getString(R.string.live_report_task_level_up), String.valueOf(anchorLevel));
                mBinding.taskLevelDesTv.setText(levelParams);
            } else if (levelUpStatus == -1) {
                mBinding.taskLevelBgIv.setImageResource(R.drawable.bg_dialog_task_level_down);
                String levelUp = String.format(Locale.ENGLISH, getString(R.string.live_notic_leveldown_title), String.valueOf(anchorLevel));
                mBinding.taskLevelTitleTv.setText(levelUp);
                String levelParams = String.format(Locale.ENGLISH, getString(R.string.live_report_task_level_down), String.valueOf(anchorLevel));
                mBinding.taskLevelDesTv.setText(levelParams);
            }

            // Formats the level line and then removes every Unicode punctuation character from the
            // result, so punctuation in the translated string never shows.
            String anchorlevelTip = String.format(Locale.ENGLISH, getResources().getString(R.string.live_report_task_level), String.valueOf(anchorLevel)).replaceAll("\\p{P}", "");
            mBinding.anchorLevelTv.setText(anchorlevelTip);
        }

        mBinding.levelCloseIv.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                });
        animLevelLogo();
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

    //等级图标的缩放动画
    private void animLevelLogo() {
        // Posting delays the animation until the icon has been attached and laid out.
        mBinding.taskLevelLogoIv.post(new Runnable() {
            @Override
            public void run() {
                // Scales the icon from 1 up to 1.35 and back to 1 on both axes at once over 1000
                // ms.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.taskLevelLogoIv, "scaleX", 1f,  1.35f, 1f );
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.taskLevelLogoIv, "scaleY", 1f,  1.35f, 1f );
                AnimatorSet set = new AnimatorSet();
                set.setDuration(1000);
                set.setInterpolator(new ElasticInterpolator(0.4f));
                set.playTogether(scaleX, scaleY);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The time is recorded when the animation finishes, not when the dialog
                        // opens.
                        UserManager.getInstance().setShowLevelDialogTime(System.currentTimeMillis());
                    }
                });
                //启动动画
                set.start();
            }
        });

    }

    /**
     * Maps animation progress onto an exponentially decaying sine wave around 1, which gives the
     * icon a springy overshoot.
     */
    public class ElasticInterpolator implements Interpolator {
        private float period;

        public ElasticInterpolator(float period) {
            this.period = period;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10 * input) *
                    Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        }


    }

    @Override
    public int setRootView() {
        return R.layout.dialog_task_lelvel;
    }
}
