/*
 * Loads the purchasable products and creates orders through the API client, reporting progress,
 * data and errors to the attached pay view. Both requests share one disposable field, so starting
 * either one cancels whichever request is still running, and each callback disposes the field when
 * it is done. When a view is attached and the network is down, a call reports a network error
 * without sending anything. Requests run on the io scheduler, and results are handled on the main
 * thread.
 */
package com.ixnoria.live.ui.pay.presenter;

import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.pay.contract.PayContract;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {
    /**
     * Reassigned on every request; the callbacks dispose whatever it holds when they run.
     */
    private Disposable disposable;

    @Override
    public void loadPayItems(int scene) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // With no view attached, the network check is skipped and the request is sent anyway.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // Each call sends a fresh random UUID and the current time in milliseconds. retry(2)
        // resubscribes to the request up to twice on error, so onProductError sees only the third
        // failure. doOnSubscribe sits below the retry, so it fires once per call, on the calling
        // thread.
        disposable = ApiClient.getInstance()
                .getInBuyProduct(UUID.randomUUID().toString(), System.currentTimeMillis(), scene)
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(observer -> onProductRequestStarted(observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onProductLoaded(response), error -> onProductError(error));
    }

    /**
     * The parameter shadows the field and is not used.
     */
    private void onProductRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) mView.loadRequestStarted();
    }

    /**
     * A null body shows a loading error instead of data; in both cases the view's loading state is
     * ended before the field is disposed.
     */
    private void onProductLoaded(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(baseResponse)) {
                mView.setData(baseResponse);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Every error that outlasts the retries is reported to the view as a network error.
     */
    private void onProductError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void createOrder(String productId, int id, String source, int subSource) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // Unlike the product load, order creation has no retry, so a single failure reaches
        // onOrderError.
        disposable = ApiClient.getInstance()
                .pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis(), productId, id, source, subSource)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(observer -> onOrderRequestStarted(observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrderCreated(response), error -> onOrderError(error));
    }

    private void onOrderRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) mView.loadRequestStarted();
    }

    /**
     * Hands the response to the view's createOrder callback; disposing the field afterwards ends
     * this request.
     */
    private void onOrderCreated(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(baseResponse)) {
                mView.createOrder(baseResponse);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onOrderError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
