/*
 * Pairs a presenter and a view for the payment screen: the presenter loads subscription config,
 * creates orders and exchanges VIP, and the view receives each response along with loading and
 * error callbacks.
 */
package com.ixnoria.live.ui.payment.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;

public interface PaymentContract extends BaseContract {

    interface PaymentPresenter extends BaseContract.Presenter<PaymentContract.PaymentView> {
        void loadPaymentConfig(int productType);

        void createOrder(String productId, int id, String source,int subSource);

        void exchangeVip(int month);
    }

    interface PaymentView extends BaseContract.BaseView {
        void setData(BaseResponse<PayPalResponse> paymentResponseBase);//创建订单

        void setConfig(BaseResponse<PaymentConfigResponse> paymentConfig);//订阅配置

        void setExchangeVIP(BaseResponse<String> paymentConfig);//兑换VIP

        /**
         * Started and completed bracket each request; completed is also sent when a request is
         * refused for lack of network.
         */
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();
    }

}
