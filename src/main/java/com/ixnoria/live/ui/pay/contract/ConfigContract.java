/*
 * Declares the presenter and view pair for loading payment configuration. The presenter's
 * loadConfig takes a payment type, and the view receives the wrapped response plus start,
 * completion, network-error and loading-error callbacks.
 */
package com.ixnoria.live.ui.pay.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;

public interface ConfigContract extends BaseContract {
    interface ConfigPresenter extends BaseContract.BasePresenter<ConfigView> {
        void loadConfig(int pType_Pay);

    }

    interface ConfigView extends BaseContract.BaseView {
        void setConfig(BaseResponse<PaymentConfigResponse> baseResponse);

        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();
    }
}
