/*
 * Shows a full-screen two-button dialog that takes no options: create attaches an empty arguments
 * Bundle and the FragmentManager that show() uses. OK and Cancel only forward to caller-set
 * listeners, while a tap on the rlDialog view closes the dialog.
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
import com.ixnoria.live.databinding.CustemeLanguageDialogBinding;

/**
 * @Description: 双按钮弹框，点击外层区域关闭
 */
public class PublicLanguageDialog extends BaseDialogFragment<CustemeLanguageDialogBinding> {

    private View.OnClickListener okOnclicklistener;//ok按钮点击事件
    private View.OnClickListener cancelOnclicklistener;//Cancel按钮点击事件


    /**
     * 外用方法，用于获取Dialog实例
     */
    public static PublicLanguageDialog create(FragmentManager fragmentManager) {

        PublicLanguageDialog dialogGiftList = new PublicLanguageDialog();
        Bundle bundle = new Bundle();
        dialogGiftList.setArguments(bundle);
        dialogGiftList.setFragmentManger(fragmentManager);
        return dialogGiftList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PublicLanguageDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments();

        // Neither button dismisses the dialog; each listener is looked up at click time, so it can
        // be set before or after show().
        mBinding.tvCancel.setOnClickListener(v -> {
            if (this.cancelOnclicklistener != null) {
                this.cancelOnclicklistener.onClick(v);
            }
        });

        mBinding.tvOk.setOnClickListener(v -> {
            if (this.okOnclicklistener != null) {
                this.okOnclicklistener.onClick(v);
            }
        });
        mBinding.rlDialog.setOnClickListener(v -> {
            // Unlike dismiss(), dismissAllowingStateLoss does not throw once the host's state is
            // saved, so a late tap still closes the dialog without an exception.
            dismissAllowingStateLoss();
        });
    }


    public void setOKOnclickListener(View.OnClickListener onclicklistener) {
        this.okOnclicklistener = onclicklistener;
    }

    public void setCancelOnclickListener(View.OnClickListener onclicklistener) {
        this.cancelOnclicklistener = onclicklistener;
    }


    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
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
        return R.layout.custeme_language_dialog;
    }
}
