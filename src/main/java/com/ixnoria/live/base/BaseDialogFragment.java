package com.ixnoria.live.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs: binds {@link #setRootView()} into {@link #mBinding}, sizes the
 * window in {@link #setDialogSize(Dialog)} when it starts, and shows itself on the fragment
 * manager given to {@link #setFragmentManger(FragmentManager)}.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    protected B mBinding;
    protected FragmentManager mFragmentManager;
    protected Bundle mBundle;
    private DialogInterface.OnDismissListener onDismissListener;

    public abstract int setRootView();

    public void setFragmentManger(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /** Shows the dialog on the fragment manager set before. */
    public BaseDialogFragment<B> show() {
        // Does nothing until setFragmentManger has been called.
        show(mFragmentManager);
        return this;
    }

    /** Shows the dialog, unless it is already added. */
    public void show(FragmentManager fragmentManager) {
        // Committing after the manager saved its state would throw, so the dialog is then not
        // shown.
        if (isAdded() || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // The tag is the class's simple name, so each dialog class has one tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDisMissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the dialog was created without arguments.
        mBundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setRootView(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, and onStart runs each time it becomes
        // visible.
        setDialogSize(getDialog());
    }

    /** Sizes and places the window; by default it keeps the layout's size, centred. */
    public void setDialogSize(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            configWindow(dialog.getWindow());
        }
    }

    /** Lets the layout draw its own background: the window's is made transparent. */
    protected void configWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        // Never throws when called after state was saved, and does nothing when the dialog is not
        // attached.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    /** Closes the dialog; one that was never shown (or is already gone) is left alone. */
    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // Called after the dialog itself has been removed.
            onDismissListener.onDismiss(dialog);
        }
    }
}
