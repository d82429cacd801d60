/*
 * Fetches the payment configuration for a scene and passes it to the config view. It disposes any
 * earlier request and, when a view is attached and the network is down, reports a network error
 * without sending. Otherwise it requests on the io scheduler and handles the result on the main
 * thread.
 */
package com.ixnoria.live.ui.pay.presenter;

import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.pay.contract.ConfigContract;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PaymentConfigPresenter extends BasePresenter<ConfigContract.ConfigView> implements ConfigContract.ConfigPresenter {
    private Disposable disposable;

    @Override
    public void loadConfig(int scene) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        // retry(2) allows up to three attempts in total, and loadRequestStarted fires once because
        // doOnSubscribe sits below the retry.
        disposable = ApiClient.getInstance()
                .paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), scene)
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(observer -> onConfigRequestStarted(observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onConfigLoaded(response), error -> onConfigError(error));
    }

    private void onConfigRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(mView)) mView.loadRequestStarted();
    }

    /**
     * A null response shows a loading error; the view's loading state ends in both cases, and the
     * field is disposed afterwards.
     */
    private void onConfigLoaded(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(baseResponse)) {
                mView.setConfig(baseResponse);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Any failure that outlasts the retries is reported as a network error.
     */
    private void onConfigError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
