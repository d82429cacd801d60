/*
 * Presenter behind the daily task list. It sends task-list and task-claim requests through
 * ApiClient on an io thread and delivers the results to the attached view on the main thread. Each
 * kind of request keeps one disposable: a still-running request is disposed before another starts,
 * and each request disposes itself once its callback finishes. Every view call is guarded by a
 * null check on mView, so results that arrive with no view attached are dropped.
 */
package com.ixnoria.live.ui.signin.presenter;

import com.ixnoria.live.base.BasePresenterImpl;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.AwardResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.TaskListResponse;
import com.ixnoria.live.ui.signin.contract.SignInContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SignInPresenter extends BasePresenterImpl<SignInContract.SignInView> implements SignInContract.Presenter {

    private io.reactivex.disposables.Disposable taskListDisposable;
    private Disposable claimDisposable;

    @Override
    public void loadTaskList() {
        // Cancels a list request still in flight, so only the newest one reports to the view.
        if (CommonUtils.isNotNull(taskListDisposable)) {
            RxUtils.dispose(taskListDisposable);
        }
        // With no network nothing is sent; the view is told the load completed with an error.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showLoadingError();
            return;
        }
        // doOnSubscribe sits after subscribeOn, so loadRequestStarted runs on the thread that
        // called loadTaskList rather than on the io thread.
        taskListDisposable = ApiClient.getInstance()
                .taskList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTaskListRequestStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onTaskListLoaded(response), throwable -> onTaskListError(throwable));
    }

    private void onTaskListRequestStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    /**
     * A null response shows the error first and then completes. Example: in DailyRewardsFragment
     * with an empty list, showLoadingError sets state 1 and loadRequestCompleted then sets 2. A
     * non-null response goes through setData first, so completion sees the new items.
     */
    private void onTaskListLoaded(BaseResponse<TaskListResponse> response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(response)) {
                mView.setData(response);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        // Released from its own callback once the result is handled.
        RxUtils.dispose(taskListDisposable);
    }

    /**
     * Completion comes before the error here, the reverse of the null-response path, so with an
     * empty list the view ends on showLoadingError's state.
     */
    private void onTaskListError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showLoadingError();
        }
        RxUtils.dispose(taskListDisposable);
    }


    @Override
    public void claimTask(int id) {
        // Only one claim runs at a time; an earlier claim still running is cancelled.
        if (CommonUtils.isNotNull(claimDisposable)) {
            RxUtils.dispose(claimDisposable);
        }
        // With no network nothing is sent; the view is told the claim ended with an error, which
        // also dismisses the loading dialog shown by the fragment.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showLoadingError();
            return;
        }
        claimDisposable = ApiClient.getInstance()
                .taskClaim(UUID.randomUUID().toString(), System.currentTimeMillis(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onClaimSuccess(response), throwable -> onClaimError(throwable));
    }

    /**
     * A null response calls nothing on the view.
     */
    private void onClaimSuccess(BaseResponse<AwardResponse> response)throws Exception{
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(response)) {
                mView.taskClaim(response);
            }
        }
        RxUtils.dispose(claimDisposable);
    }

    /**
     * Claim failures are reported to the view as a load error, which also dismisses the loading
     * dialog.
     */
    private void onClaimError(Throwable throwable) throws Exception{
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showLoadingError();
        }
        RxUtils.dispose(claimDisposable);
    }

}
