/*
 * Shows a reward dialog with a gem amount, a remaining-count line and an OK button whose action
 * the caller supplies. create packs award and leftCount into the arguments. onViewCreated reads
 * them back into fields, formats both texts and decides whether the count row is visible. Back and
 * outside touches are blocked and nothing here calls dismiss, so the OK listener is where the
 * caller acts and closes the dialog.
 */
package com.ixnoria.live.ui.message.dialog;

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

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImVideoRewardDialogBinding;

import java.util.Locale;

public class VideoRewardDialog extends BaseDialogFragment<ImVideoRewardDialogBinding> {

    private int award;
    private int leftCount;
    private View.OnClickListener okClickListener;

    /**
     * Values travel in the arguments Bundle, which the fragment framework keeps when it recreates
     * the dialog, rather than only in fields.
     */
    public static VideoRewardDialog create(FragmentManager fragmentManager, int award, int leftCount){
        VideoRewardDialog dialog = new VideoRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("award", award);
        bundle.putInt("leftCount", leftCount);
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
    public VideoRewardDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If arguments are null these fields keep their default of 0.
            award = bundle.getInt("award");
            leftCount = bundle.getInt("leftCount");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }

        // Negative values display as 0, e.g. award -5 prints the reward string with 0;
        // Locale.ENGLISH keeps Western digits whatever the device locale.
        mBinding.reward.setText(String.format(Locale.ENGLISH, getString(R.string.reward_gems), Math.max(award, 0)));
        mBinding.times.setText(String.format(Locale.ENGLISH, getString(R.string.reward_times), Math.max(leftCount, 0)));

        // Tapping OK does not dismiss by itself; with no listener set it does nothing.
        mBinding.tvOk.setOnClickListener(view1 -> {
            if (okClickListener != null) {
                okClickListener.onClick(view1);
            }
        });
        // leftCount -1 formats as 0 above, but the row is then hidden; 0 or more shows it.
        if (leftCount < 0) {
            mBinding.times.setVisibility(View.GONE);
        } else {
            mBinding.times.setVisibility(View.VISIBLE);
        }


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
        return R.layout.im_video_reward_dialog;
    }
}
