/*
 * Shows a bottom menu with cancel, report and block/unblock actions for one user. A report click
 * is passed to whatever listener the caller set. The block toggle calls the server with the
 * current state. On status 200 it shows a toast and updates the IM client's local blocked set to
 * match. The sheet then dismisses on every outcome. Built through the no-argument create(), the
 * sheet has userId 0 and pullBlack false.
 */
package com.ixnoria.live.ui.details.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.IMClient;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogReportBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

@SuppressWarnings("ALL")
public class ReportDialog extends BaseBottomDialogFragment<DialogReportBinding> {

    /**
     * Receives the report click; while it is null, tapping report does nothing.
     */
    private View.OnClickListener mClickListener;

    private long userId;

    private static final String USER_ID = "user_id";

    private static final String PULL_BLACK = "pull_black";

    /**
     * The block state given by the caller. It picks the button label, the request flag, the toast
     * text, and whether the IM client removes or adds the user.
     */
    private boolean pullBlack;

    private Disposable pullBlackDisposable;

    /**
     * Sets no arguments, so userId stays 0 and pullBlack stays false.
     */
    public static ReportDialog create(FragmentManager manager) {
        ReportDialog dialog = new ReportDialog();
        dialog.setFragmentManger(manager);

        return dialog;
    }

    public static ReportDialog create(FragmentManager manager, long userId, boolean pullBlack) {
        ReportDialog dialog = new ReportDialog();
        dialog.setFragmentManger(manager);

        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID, userId);
        bundle.putBoolean(PULL_BLACK, pullBlack);
        dialog.setArguments(bundle);

        return dialog;
    }


    public ReportDialog show() {
        show(mFragmentManager);
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        mBinding.tvCancel.setOnClickListener(view1 -> dismiss());

        // The view is handed to the caller's listener unchanged; the sheet does not dismiss itself
        // here.
        mBinding.tvReport.setOnClickListener(view1 -> {
            if(mClickListener != null){
                mClickListener.onClick(view1);
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong(USER_ID);
            pullBlack = bundle.getBoolean(PULL_BLACK);
        }

        // A user who is already blocked sees the unblock label, and an unblocked user sees the
        // block label.
        mBinding.tvPullBlack.setText(pullBlack ? R.string.tv_unpull_black : R.string.tv_pull_black);
        mBinding.tvPullBlack.setOnClickListener(view1 -> pullBlack());
    }

    private void pullBlack() {
        // An already blocked user is sent as 1 to lift the block
        pullBlackDisposable = ApiClient.getInstance().pullBlack(UUID.randomUUID().toString(), System.currentTimeMillis(), userId,
                pullBlack ? 1 : 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(CommonUtils.isNotNull(response)){
                        // Only status 200 changes the local blocked set; other statuses are only
                        // logged, so local and server state stay unchanged.
                        if(response.getStatus() == 200){
                            ToastUtils.show(false, ResourceUtils.getContext().getString(pullBlack ? R.string.toast_unpull_black_completed :
                                    R.string.toast_pull_black_completed), R.drawable.icon_new_correct);
                            // With pullBlack true the user is removed from the blocked set, and
                            // with false the user is added.
                            if(pullBlack){
                                IMClient.getInstance().removeBlocked(userId);
                            }else{
                                IMClient.getInstance().addBlocked(userId);
                            }
                        }else{
                            LogUtils.error("error", response.toString());
                        }
                    }
                    RxUtils.dispose(pullBlackDisposable);
                    // The response can arrive after the fragment's state is saved, so the
                    // state-loss variant of dismiss is used.
                    dismissAllowingStateLoss();
                }, throwable -> {
                    RxUtils.dispose(pullBlackDisposable);
                    dismissAllowingStateLoss();

                });
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the block request if the sheet closes before the response comes back.
        RxUtils.dispose(pullBlackDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_report;
    }
}
