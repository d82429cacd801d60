/*
 * Shows a notice dialog pinned to the top of the screen that closes itself. The create factories
 * pack a single/multi flag, text and an image resource into the fragment arguments. onViewCreated
 * reads them back and updateUI fills either the single-mode or the multi-mode text views, sets the
 * icon, wires the root click to mClickListener and schedules a dismiss after 2500 ms.
 * onDestroyView removes that pending dismiss so it cannot run once the view is gone.
 */
package com.ixnoria.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogCommonBinding;

/**
 * 通用弹框
 * <p>
 */
public class CommonDialog extends BaseDialogFragment<DialogCommonBinding> {

    /**
     * Argument keys shared by the create factories and onViewCreated, so a value must be written
     * and read under the same constant.
     */
    private static final String SINGLE = "SINGLE";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String IMG_RES = "IMG_RES";

    private String mTitle;
    private String mContent;
    private int imgResId;
    private View.OnClickListener mClickListener;
    /**
     * Kept as one field so the Runnable posted in updateUI is the same instance removeCallbacks
     * receives in onDestroyView; a new lambda there would not match and the dismiss would stay
     * queued.
     */
    private final Runnable mDismissRunnable = this::dismissAllowingStateLoss;

    /**
     * Fragments are recreated through a public no-argument constructor, so all configuration
     * travels in the arguments Bundle rather than in constructor parameters.
     */
    public CommonDialog() {

    }

    /**
     * Sets no arguments, so onViewCreated skips updateUI: the layout keeps its defaults, no
     * auto-dismiss is scheduled and the click listener is never wired.
     */
    public static CommonDialog create(FragmentManager fragmentManager) {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setFragmentManger(fragmentManager);
        return commonDialog;
    }

    /**
     * Puts content under the TITLE key and writes nothing under CONTENT, so onViewCreated reads
     * mContent as null.
     */
    public static CommonDialog create(FragmentManager fragmentManager, boolean single, String content, int res) {
        CommonDialog commonDialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putString(TITLE, content);
        bundle.putInt(IMG_RES, res);
        commonDialog.setArguments(bundle);
        commonDialog.setFragmentManger(fragmentManager);
        return commonDialog;
    }

    public static CommonDialog create(FragmentManager fragmentManager, boolean single, String title, String content, int res) {
        CommonDialog commonDialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putInt(IMG_RES, res);
        commonDialog.setArguments(bundle);
        commonDialog.setFragmentManger(fragmentManager);
        return commonDialog;
    }

    /**
     * The click lambda reads this field when a click happens, so a listener set after showing
     * still takes effect, and a null listener makes clicks do nothing.
     */
    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public CommonDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_common;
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
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //背景不模糊
            lp.dimAmount = 0;

            configWindow(window);
            window.setGravity(Gravity.TOP);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area, and the second argument supplies the
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_Top_In);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean single = arguments.getBoolean(SINGLE);
            mTitle = arguments.getString(TITLE);
            mContent = arguments.getString(CONTENT);
            imgResId = arguments.getInt(IMG_RES);
            updateUI(single);
        }
    }

    /**
     * true shows both single-mode text views, with mTitle in tvSingleContent and mContent in
     * tvSingleTitle; false shows only tvMultiContent with mTitle.
     */
    private void updateUI(boolean single) {
        if (single) {
            mBinding.tvSingleContent.setVisibility(View.VISIBLE);
            mBinding.tvSingleTitle.setVisibility(View.VISIBLE);

            mBinding.tvSingleContent.setText(mTitle);
            mBinding.tvSingleTitle.setText(mContent);
        } else {
            mBinding.tvMultiContent.setVisibility(View.VISIBLE);
            mBinding.tvMultiContent.setText(mTitle);
        }
        mBinding.imgIcon.setImageResource(imgResId);

        // Posted on imgIcon so onDestroyView can remove it from the same view;
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        mBinding.imgIcon.postDelayed(mDismissRunnable, 2500);
        mBinding.clParent.setOnClickListener(v -> {
            if (mClickListener != null) mClickListener.onClick(v);
        });
    }

    @Override
    public void onDestroyView() {
        // Checked because the binding may not exist if the view was never created.
        if (mBinding != null) {
            mBinding.imgIcon.removeCallbacks(mDismissRunnable);
        }
        super.onDestroyView();
    }
}
