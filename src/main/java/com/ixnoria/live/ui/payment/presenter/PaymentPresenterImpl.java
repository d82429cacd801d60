/*
 * Runs the payment screen's three network requests (config load, order creation and VIP exchange)
 * and reports each one to the attached view. All three share one disposable field, so starting any
 * request first disposes the one in flight, which leaves at most one active. Each request follows
 * the same path: a network check, a call on the io scheduler, a started callback, then a result or
 * error handler on the main thread that calls loadRequestCompleted and releases the subscription.
 */
package com.ixnoria.live.ui.payment.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.payment.contract.PaymentContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class PaymentPresenterImpl extends BasePresenter<PaymentContract.PaymentView> implements PaymentContract.PaymentPresenter {
    /**
     * Shared by all three requests; replaced on each call and disposed by whichever handler ends
     * the current request.
     */
    private Disposable disposable;

    @Override
    public void createOrder(String productId, int id, String source,int subSource) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // The offline check runs only while a view is attached; with no view the request is sent
        // anyway.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // doOnSubscribe sits below subscribeOn, so loadRequestStarted runs on the thread that
        // calls createOrder rather than on io.
        disposable = ApiClient.getApi().pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis()
                ,productId,id,source,subSource)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> onCreateOrderStarted(disposable1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCreateOrderResult(response),
                        throwable -> onCreateOrderError(throwable));
    }

    private void onCreateOrderStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onCreateOrderResult(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            // loadRequestCompleted is called after the response is handed over, so the view ends
            // its loading state only after handling it.
            if (CommonUtils.isNotNull(response)) {
                mView.setData(response);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Any failure, including server or parsing errors, is shown to the view as a network error.
     */
    private void onCreateOrderError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadPaymentConfig(int productType) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // retry(2) resubscribes up to twice after an error, giving up to three attempts; because
        // doOnSubscribe sits below it, loadRequestStarted fires only once.
        disposable = ApiClient.getApi().paymentConfig(UUID.randomUUID().toString(),
                System.currentTimeMillis(),productType)
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> onConfigStarted(disposable1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onConfigResult(response),
                        throwable -> onConfigError(throwable));
    }

    private void onConfigStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onConfigResult(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(response)) {
                mView.setConfig(response);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        // The field still refers to this request here, because any newer request would have
        // disposed this one first and stopped this callback.
        RxUtils.dispose(disposable);
    }

    private void onConfigError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void exchangeVip(int exchangeType) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // Passes exchangeType straight through to exchangeVIP; unlike the config load it has no
        // retry, so a single failure goes to onExchangeError.
        disposable = ApiClient.getApi().exchangeVIP(UUID.randomUUID().toString(),
                System.currentTimeMillis(),exchangeType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> onExchangeStarted(disposable1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExchangeResult(response),
                        throwable -> onExchangeError(throwable));
    }

    private void onExchangeStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onExchangeResult(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(response)) {
                mView.setExchangeVIP(response);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * The loading state is cleared before the error is shown, so the view is not left loading.
     */
    private void onExchangeError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

}
