/*
 * Loads one page of announcements from the API on an IO thread and delivers the result to the view
 * on the main thread. Only one request is kept at a time, because a new call disposes the previous
 * subscription and a finished request disposes its own. View callbacks are made only while view is
 * non-null.
 */
package com.ixnoria.live.ui.announcement.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.announcement.contract.AnnouncementContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.AnnouncementView> implements AnnouncementContract.Presenter {

    /**
     * Subscription of the request in flight; it is disposed on a new request, on success and on
     * error.
     */
    private Disposable disposable;

    @Override
    public void requestList(int uid, int currentPage, int pagSize, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        // With no network no request is made; the view is told that loading ended and is given the
        // network error state.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Each request also sends a random UUID string and the current time in milliseconds.
        disposable = ApiClient.getInstance()
                .messageList(uid, currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onRequestStarted)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse(isRefresh, response)
                        , this::onError);


    }

    private void onRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onResponse(boolean isRefresh, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (!CommonUtils.isNotNull(response)) {
                view.showLoadingError();
            } else {
                // isRefresh chooses whether the page replaces the list or is appended to it.
                if (isRefresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            }
            // loadRequestCompleted runs after the data callbacks, so the view sees the updated
            // item count.
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
