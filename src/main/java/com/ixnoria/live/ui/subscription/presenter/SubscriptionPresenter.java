/*
 * Fetches subscription products for a style over the network and hands the result to the attached
 * view on the main thread. Only one request is kept at a time: a new call disposes the previous
 * subscription, and the stored disposable is disposed again once a result or error arrives. Each
 * callback checks that a view is attached before reporting to it.
 */
package com.ixnoria.live.ui.subscription.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.subscription.contract.SubscriptionContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SubscriptionPresenter extends BasePresenter<SubscriptionContract.SubscriptionView> implements SubscriptionContract.Presenter {

    private Disposable disposable;
    @Override
    public void loadProducts(int style) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // When offline with a view attached, the call ends at once with the completion and
        // network-error callbacks. With no view attached, the request is sent anyway.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // A fresh UUID and the current time go with every call. retry(2) resubscribes up to twice,
        // three attempts in all, before the error reaches onLoadError.
        disposable = ApiClient.getApiService().getSubscriptionProduct(UUID.randomUUID().toString(),System.currentTimeMillis(), style)
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    // Sits below retry, so the view receives loadRequestStarted once rather than
                    // once per attempt.
                    onRequestStarted(d);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCustomResponse -> {
                    onProductsLoaded(mCustomResponse);
                }, throwable -> {
                    onLoadError(throwable);
                });
    }

    private void onRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onProductsLoaded(BaseResponse responseBaseResponse) throws Exception {
        if (CommonUtils.isNotNull(mView)) {

            // A null response is reported as a loading error; loadRequestCompleted follows in both
            // cases.
            if (CommonUtils.isNotNull(responseBaseResponse)) {
                mView.setData(responseBaseResponse);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(this.disposable);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
