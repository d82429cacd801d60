/*
 * Loads one page of square users from ApiClient on the io scheduler and delivers the result to the
 * attached view on the main thread. Only one request is held: a new call disposes the previous
 * one, and a success or an error disposes it too. The caller's isRefresh flag decides whether
 * results go to showRefresh or showLoadMore. Every path that reaches an attached view ends with
 * loadRequestCompleted.
 */
package com.ixnoria.live.ui.square.presenter;

import com.ixnoria.live.base.BasePresenterImpl;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.ui.square.contract.SquareContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class SquarePresenterImpl extends BasePresenterImpl<SquareContract.SquareView> implements SquareContract.SquarePresenter {

    private Disposable request;

    @Override
    public void loadSquare(final int page, final int pageSize, int type, boolean isRefresh) {
        // Disposing the earlier request stops its late result from reaching the view after a newer
        // request has started.
        if (CommonUtils.isNotNull(request))
            RxUtils.dispose(request);

        // The network check runs only while a view is attached. With no view, the check is skipped
        // and the request is still sent.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // A new UUID and timestamp are generated on each call, so no two requests carry the same
        // values for those parameters.
        request = ApiClient.getInstance()
                .getSquare(type, page, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRequestStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSquareLoaded(isRefresh, response), throwable -> onSquareError(throwable));
    }

    /*****************************network operations******************************/

    //request started
    private void onRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    //square loaded
    private void onSquareLoaded(boolean isRefresh, BaseResponse<ArrayList<SquareUser>> users) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            // A null response goes to showLoadingError instead of either list callback, and
            // loadRequestCompleted still runs afterwards.
            if (CommonUtils.isNotNull(users)) {
                if (isRefresh) {
                    view.showRefresh(users);
                } else {
                    view.showLoadMore(users);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // The stored request is disposed whether or not a view received the result.
        RxUtils.dispose(request);
    }

    //square request error
    private void onSquareError(Throwable throwable) throws Exception {
        // Any failure in the stream is reported to the view as a network error, the same as the
        // offline case in loadSquare.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }
}
