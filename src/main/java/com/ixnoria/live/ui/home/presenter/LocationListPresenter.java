/*
 * Loads pages of nearby users for one view. requestList cancels any earlier request and reports a
 * network error when offline. Otherwise it fetches a page on an IO thread and passes it, on the
 * main thread, to showRefresh or showLoadMore according to isRefresh. No doOnSubscribe is
 * attached, so the view gets loadRequestCompleted but no start notice. Both handlers release the
 * stored disposable once the result or error is delivered.
 */
package com.ixnoria.live.ui.home.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.home.contract.LocationContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 功能说明 : 附近的人 列表
 */
public class LocationListPresenter extends BasePresenter<LocationContract.LocationView> implements LocationContract.LocationPresenter {

    /**
     * The current request, kept so a new call can cancel it.
     */
    private Disposable disposable;

    /**
     * 获取附近的人
     *
     * @param nextToken 拉取分页的偏移量
     * @param limit     单次拉取的分页大小
     * @param isRefresh
     */
    @Override
    public void requestList(int nextToken, int limit, boolean isRefresh) {
        // Cancels an unfinished page request before starting another.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        //没有网络
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // nextToken and limit pass straight through, with a random UUID and the current time in
        // milliseconds.
        disposable = ApiClient.getInstance()
                .getLocationList(nextToken, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLocationListResult(isRefresh, result), this::onLocationListError);
    }

    /**
     * 请求结果
     *
     * @param isRefresh
     * @param result
     * @throws Exception
     */
    private void onLocationListResult(boolean isRefresh, BaseResponse result) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(result)) {
                // The flag was captured at call time, so the page goes to the handler chosen by
                // that call.
                if (isRefresh) {
                    view.showRefresh(result);
                } else {
                    view.showLoadMore(result);
                }
            } else {
                // A null response shows the loading error; completion is still reported.
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * 请求出错
     *
     * @param error
     * @throws Exception
     */
    private void onLocationListError(Throwable error) throws Exception {
        // Any failure is shown as a network error.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

}
