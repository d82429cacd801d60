/*
 * Sends a login request for a device and device type through the shared API client and passes the
 * result to the attached login view. Each call first cancels any pending request and, when a view
 * is attached, checks connectivity. The request then runs on an I/O thread and is handled on the
 * main thread, where the success and error handlers each release the subscription.
 */
package com.ixnoria.live.ui.login.presenter;

import com.ixnoria.live.base.BasePresenterImpl;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.login.contract.LoginContract;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenterImpl<LoginContract.LoginView> implements LoginContract.LoginPresenter{

    /**
     * Holds the one login subscription in flight; each call replaces it, and whichever handler
     * runs releases it.
     */
    Disposable disposable;
    @Override
    public void requestLogin(String device, int deviceType) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(mView)) {
            // When no view is attached, this check is skipped and the request goes out regardless
            // of connectivity.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                mView.loadRequestCompleted();
                mView.showErrorNetwork();
                return;
            }
        }
        // Each request sends a fresh random UUID string and the current time in milliseconds along
        // with the device data.
        disposable = ApiClient.getInstance()
                .requestLogin(device, deviceType, java.util.UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                        onLoginSuccess(response);},
                        error -> {onLoginError(error);}
                        );

    }


    private void onLoginError(Throwable e) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    private void onLoginSuccess(BaseResponse<RegisterBean> response) {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(response)) {
                mView.requestSucceed(response);
            } else {
                mView.showLoadingError();
            }
            // Runs for both a null and a non-null response, so the view leaves its loading state
            // after any successful reply.
            mView.loadRequestCompleted();

        }
        RxUtils.dispose(disposable);
    }

}
