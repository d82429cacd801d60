/*
 * Contract for the sign-up flow: the presenter sends a verification code and submits a
 * registration, and the view receives success, network and error callbacks.
 */
package com.ixnoria.live.ui.register.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.register.bean.RegisterBean;

public interface RegisterContract extends BaseContract {
    interface RegisterPresenter extends BasePresenter<RegisterView> {

        /**
         * register takes every profile field as a string except gender, which is an int, including
         * the verification code and three image URLs.
         */
        void register(String phone, int gender, String nickName, String birth, String country, String password, String vcode, String inviteCode, String avatarURL, String photoURL1, String photoURL2);

        void sendVerifyCode(String phone);
    }

    interface RegisterView extends BaseContract.BaseView {

        void Error();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRegisterErrorNetwork();

        void registerRequestSucceed(BaseResponse<RegisterBean> registerBeanBaseResponse);

        void requestSucceed(BaseResponse<String> response);

        void registerRequestError();

    }
}
