/*
 * Shows a full-screen payment prompt that plays an SVGA animation from assets behind two buttons.
 * Both buttons call the single listener set through setOnClickListener and then dismiss, so the
 * caller tells them apart by the clicked view. create stores the fragment manager that the
 * no-argument show uses, and the arguments bundle stays empty.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogPayGuideBinding;
import com.ixnoria.live.util.SvgaLoader;

public class PayGuideDialog extends BaseDialogFragment<DialogPayGuideBinding> {


    private View.OnClickListener onClickListener;
    public static PayGuideDialog create(FragmentManager fragmentManager) {
        PayGuideDialog dialog = new PayGuideDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_pay_guide;
    }

    public void setOnClickListener(View.OnClickListener listener){
        onClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PayGuideDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener runs before dismiss, so it executes while the dialog is still showing. With
        // a null listener the tap just closes the dialog.
        mBinding.tvCancel.setOnClickListener(view1 -> {
            if(onClickListener != null){
                onClickListener.onClick(view1);
            }
            dismiss();
        });
        mBinding.tvOk.setOnClickListener(view1 -> {
            if(onClickListener != null){
                onClickListener.onClick(view1);
            }
            dismiss();
        });
        // Plays the same pay_keep.svga asset as PayKeepDialog into the svgBg view, each time the
        // view is created.
        SvgaLoader.playSvgaFromAssets("pay_keep.svga",mBinding.svgBg);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 获取屏幕宽、高用
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT on both axes, together with the transparent empty ColorDrawable, gives
            // an edge-to-edge window whose look comes only from the layout.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
