/*
 * Full-screen overlay that offers two actions, each forwarded to a listener the caller sets, plus
 * a background area that dismisses it. create attaches an empty arguments bundle and the fragment
 * manager, show attaches the fragment, and onViewCreated sizes the window before wiring the
 * clicks.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.KeepCloseDialogBinding;

public class KeepCloseDialog extends BaseBottomDialogFragment<KeepCloseDialogBinding> {
    private View.OnClickListener okOnclickListener;
    private View.OnClickListener closeOnclickListener;

    public static KeepCloseDialog create(FragmentManager fragmentManager) {
        KeepCloseDialog dialog = new KeepCloseDialog();
        dialog.setArguments(new Bundle());
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    public KeepCloseDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied here directly so the window is full screen as soon as the view exists.
        setDialogSize(getDialog());

        // Neither button dismisses by itself; listeners are read at click time, so the setters may
        // run before or after show.
        mBinding.imgClose.setOnClickListener(v -> {
            if (closeOnclickListener != null) {
                closeOnclickListener.onClick(v);
            }
        });

        mBinding.imgKeep.setOnClickListener(v -> {
            if (okOnclickListener != null) {
                okOnclickListener.onClick(v);
            }
        });

        // Tapping consBgClick, the area around the content, closes the dialog.
        mBinding.consBgClick.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics(); //获取屏幕密度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT, unlike in the invite dialogs, so the transparent
        // window covers the whole screen and the background view can catch taps outside the
        // content.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        configWindow(window);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setOKOnclickListener(View.OnClickListener okOnclickListener) {
        this.okOnclickListener = okOnclickListener;
    }

    /**
     * Registers the handler for imgClose, not a dialog cancel callback.
     */
    public void setCancelOnclickListener(View.OnClickListener onclickListener) {
        this.closeOnclickListener = onclickListener;
    }

    @Override
    public int setRootView() {
        return R.layout.keep_close_dialog;
    }

}
