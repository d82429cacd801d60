/*
 * Loads one page of a list from the server and passes it to the attached view, either as a refresh
 * or as a load-more. updateFollowState first cancels any request still in flight, then checks the
 * network, then subscribes. The result reaches onLoadSuccess or onLoadError on the Android main
 * thread. Each of these reports to the view only while one is attached, and then releases the
 * shared requestDisposable.
 */
package com.ixnoria.live.ui.godgril.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.godgril.contract.GodGirlContract;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

public class GodGirlPresenter extends BasePresenter<GodGirlContract.GodGirlView>
        implements GodGirlContract.Presenter {

    /**
     * Holds the subscription of the latest request. It is replaced on each updateFollowState call
     * and disposed when a new call starts, on success and on error.
     */
    private io.reactivex.disposables.Disposable requestDisposable;

    @Override
    public void updateFollowState(int page, boolean isRefresh) {
        // Cancel a request that is still running before starting a new one
        if (CommonUtils.isNotNull(requestDisposable)) {
            RxUtils.disposeSafely(requestDisposable);
        }
        // With no view attached the network check is skipped and the request still goes out. Its
        // results are then dropped by the null checks in the callbacks.
        if (CommonUtils.isNotNull(view)) {
            // Offline, the view is told loading finished and shown the network error, and no
            // request is made, so requestDisposable keeps its already-disposed value.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // A fresh random UUID and the current time in milliseconds go with the page number, so no
        // two calls send identical parameters. observeOn puts both subscribe callbacks on the main
        // thread, where view methods are called.
        requestDisposable = ApiClient.getApi().getGodGirlList(page, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> onRequestStarted(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onLoadSuccess(isRefresh, response),
                        error -> onLoadError(error));
    }

    private void onRequestStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * isRefresh picks between the refresh and load-more callbacks. A null response shows the
     * loading error instead. loadRequestCompleted follows in every case while a view is attached,
     * so a spinner started by onRequestStarted is always stopped.
     */
    private void onLoadSuccess(boolean isRefresh, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                if (isRefresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            }else{
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.disposeSafely(requestDisposable);
    }

    /**
     * The error itself is not inspected; any failure is shown to the user as a network error.
     */
    private void onLoadError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.disposeSafely(requestDisposable);
    }
}
