/*
 * Presenter for the order history screen. requestOrders and requestRepay share one Disposable, so
 * starting either request cancels whichever is still running. Each request first checks the
 * network while a view is attached, then calls the API with a random id and the current time.
 * Results are delivered on the main thread to onOrders or onRepay, and failures go to onError.
 * Every callback checks that the view is still attached.
 */
package com.ixnoria.live.ui.order.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.network.bean.RePayResponse;
import com.ixnoria.live.ui.order.contract.OrderContract;
import com.ixnoria.live.util.RxUtils;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the order history a page at a time (order/list) and asks the server for the pay link of an
 * order to pay again (payment/repay).
 */
public class OrderPresenterImpl extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

    private Disposable disposable;

    @Override
    public void requestOrders(int pageNo, int pageSize, boolean isRefresh) {
        RxUtils.dispose(disposable);
        // The offline check runs only while a view is attached. Without one the request still goes
        // out, and its result is dropped by the null checks in the handlers.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().getOrder(UUID.randomUUID().toString(), System.currentTimeMillis(), pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    if (CommonUtils.isNotNull(mView)) {
                        mView.loadRequestStarted();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrders(response, isRefresh), this::onError);
    }

    /**
     * isRefresh picks between replacing the list and appending a page. The response goes to the
     * view whatever its status, and loading ends after the data is shown.
     */
    private void onOrders(BaseResponse<ArrayList<OrderResponse>> response, boolean isRefresh) {
        if (CommonUtils.isNotNull(mView)) {
            if (isRefresh) {
                mView.showRefresh(response);
            } else {
                mView.showLoadMore(response);
            }
            mView.loadRequestCompleted();
        }
    }

    @Override
    public void requestRepay(int orderId) {
        RxUtils.dispose(disposable);
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().repay(UUID.randomUUID().toString(), System.currentTimeMillis(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRepay, this::onError);
    }

    /**
     * Here loading ends first. Only status 200 hands over the pay link; any other status shows the
     * loading error.
     */
    private void onRepay(BaseResponse<RePayResponse> response) {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            if (response.getStatus() == 200) {
                mView.repay(response);
            } else {
                mView.showLoadingError();
            }
        }
    }

    /**
     * Shared by both requests, so any failure, even of a repay, reads as a network error.
     */
    private void onError(Throwable e) {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
    }
}
