package com.ixnoria.live.ui.anchortask;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.AnchorTaskList;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs both requests through the one disposable field, so starting either request disposes
 * whichever one is still in flight. Each request checks connectivity first. When the view is
 * attached and offline, it signals completion and then a network error without calling the API.
 * Requests run on the io scheduler and deliver results on the main thread. Every view callback is
 * skipped when mView is null. Each call sends a fresh random UUID string and the current time in
 * milliseconds.
 */
public class AnchorTaskPresenterImpl extends BasePresenter<AnchorTaskContract.AnchorTaskView> implements AnchorTaskContract.AnchorTaskPresenter {

    private Disposable disposable;

    public AnchorTaskPresenterImpl() {

    }

    @Override
    public void loadAnchorTask() {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // Completion is signalled before the error so that the error's view state is the final
        // one. The network check runs only while a view is attached; without a view, the request
        // is sent anyway.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().getAnchorTask(UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRequestStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onTaskLoaded(response), e -> onTaskError(e));
    }

    private void onRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onTaskLoaded(BaseResponse<AnchorTaskList> response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.getAnchorTask(response);
            mView.loadRequestCompleted();
        }
    }

    /**
     * A failed list load reports only the network error to the view, while onRewardError also
     * signals completion.
     */
    private void onTaskError(Throwable e) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void rewardTask(int taskId) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().rewardAnchorTask(UUID.randomUUID().toString(), System.currentTimeMillis(), taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRewardLoaded(response), e -> onRewardError(e));
    }

    private void onRewardLoaded(BaseResponse<String> response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            // The view handles the reward result before completion. On status 200 that handler
            // starts a new load, which replaces the disposable field.
            mView.rewardAnchorTask(response);
            mView.loadRequestCompleted();
        }
    }

    private void onRewardError(Throwable e) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.showErrorNetwork();
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }
}
