/*
 * Shows a list of report reasons for one user. Four fixed reasons each send a report at once with
 * their own type code. The "other" option is passed to a listener the caller sets. The sheet
 * closes itself only when the server answers with status 200. The request is disposed when the
 * fragment is destroyed.
 */
package com.ixnoria.live.ui.details.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogReportSelectBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

@SuppressWarnings("ALL")
public class ReportSelectDialog extends BaseBottomDialogFragment<DialogReportSelectBinding> {

    /**
     * Read from the "USER_ID" argument; it stays 0 if no arguments were set.
     */
    private long userId;

    private Disposable addReportDisposable;

    /**
     * Handles the "other" option; while it is null, that option does nothing.
     */
    private View.OnClickListener mOnClickListener;

    public static ReportSelectDialog create(FragmentManager manager, long userId) {
        ReportSelectDialog dialog = new ReportSelectDialog();
        dialog.setFragmentManger(manager);

        Bundle bundle = new Bundle();
        bundle.putLong("USER_ID", userId);
        dialog.setArguments(bundle);

        return dialog;
    }

    public ReportSelectDialog show() {
        show(mFragmentManager);
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("USER_ID");
        }

        // Each fixed reason maps to one type code: pornography 0, violence 1, advertising 2,
        // underage 3.
        mBinding.tvPornography.setOnClickListener(v -> {
            clickPornography(v);
        });
        mBinding.tvViolence.setOnClickListener(v -> {
            clickViolence(v);
        });
        mBinding.tvAdvertising.setOnClickListener(v -> {
            clickAdvertising(v);
        });
        mBinding.tvUnderage.setOnClickListener(v -> {
            clickUnderage(v);
        });
        mBinding.tvOther.setOnClickListener(v -> clickOther(v));
    }

    private void clickPornography(View v) {
        addReport(userId, 0);
    }

    private void clickViolence(View v) {
        addReport(userId, 1);
    }

    private void clickAdvertising(View v) {
        addReport(userId, 2);
    }

    private void clickUnderage(View v) {
        addReport(userId, 3);
    }

    private void clickOther(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    /**
     * These fixed reasons send null content. If the status is not 200, or the request fails, the
     * sheet stays open so the user can choose again.
     */
    private void addReport(long userId, int type) {
        addReportDisposable = ApiClient.getInstance().addReport(userId, null, type,
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        if (response.getStatus() == 200) {
                            // The sheet is dismissed before the toast is shown. The state-loss
                            // variant allows this to run after the state has been saved.
                            dismissAllowingStateLoss();
                            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_report_completed), R.drawable.icon_new_correct);
                        } else {
                            LogUtils.error("error", response.toString());
                        }
                    }
                    RxUtils.dispose(addReportDisposable);
                }, throwable -> {
                    RxUtils.dispose(addReportDisposable);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal happens on destroy rather than on dismiss, so a report already sent can still
        // complete while the sheet is closing.
        RxUtils.dispose(addReportDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_report_select;
    }
}
