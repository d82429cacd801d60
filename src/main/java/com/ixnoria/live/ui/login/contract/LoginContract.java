/*
 * Declares the login screen's one presenter call and the view callbacks that LoginActivity
 * implements to receive its outcome.
 */
package com.ixnoria.live.ui.login.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.register.bean.RegisterBean;

public interface LoginContract extends BaseContract {

    interface LoginView extends BaseContract.BaseView {
        void loadRequestCompleted();
        void showLoadingError();
        void showErrorNetwork();
        void requestSucceed(BaseResponse<RegisterBean> loginInfo);
    }

    interface LoginPresenter extends BaseContract.BasePresenter<LoginView> {
        /**
         * openID is the provider or device ID; login_type is 1 Facebook, 2 Google or 3 device.
         */
        void requestLogin(String openID,int login_type);
    }
}
