/*
 * Shows a full-screen list of dice game results supplied as integers. create records the fragment
 * manager that show later uses. setGameResults must be called before the view is created, because
 * initRv hands the list to the adapter only once. Tapping the close icon or the outer layout
 * dismisses the dialog while allowing state loss.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogSicBoRecordBinding;
import com.ixnoria.live.ui.audio.adapter.SicBoRecordAdapter;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

import java.util.List;

/**
 * 骰宝游戏记录
 */
public class SicBoGameRecordDialog extends BaseDialogFragment<DialogSicBoRecordBinding> {


    public static SicBoGameRecordDialog create(FragmentManager fragmentManager) {
        SicBoGameRecordDialog dialog = new SicBoGameRecordDialog();
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public SicBoGameRecordDialog show() {
        show(this.mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_sic_bo_record;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.clParent.setOnClickListener(v -> dismissAllowingStateLoss());
        initRv();
    }

    private void initRv() {
        SicBoRecordAdapter sicBoRecordAdapter = new SicBoRecordAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        sicBoRecordAdapter.bindToRecyclerView(mBinding.recycler);
        // A null or empty list leaves the adapter without data, so the list shows empty.
        if (gameResults != null && gameResults.size() > 0) {
            sicBoRecordAdapter.setNewData(gameResults);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This list is read only once, in initRv.
     */
    private List<Integer> gameResults;

    public void setGameResults(List<Integer> gameResults) {
        this.gameResults = gameResults;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


}
