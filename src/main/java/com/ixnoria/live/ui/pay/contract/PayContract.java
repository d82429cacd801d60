/*
 * Declares the presenter and view pair for the purchase screen. The presenter loads the gem
 * product list for a payment type and creates orders. The view gets the product list and the order
 * response, plus callbacks for request start, completion and the two kinds of error.
 */
package com.ixnoria.live.ui.pay.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.network.bean.PayPalResponse;

import java.util.ArrayList;

public interface PayContract extends BaseContract {
    interface PayPresenter extends BasePresenter<PayView> {
        void loadPayItems(int pType_Pay);

        /**
         * The source and sub-source are passed alongside the product ids when an order is created.
         */
        void createOrder(String productId, int id, String source, int subSource);
    }

    interface PayView extends BaseView {
        void setData(BaseResponse<ArrayList<GemProduct>> baseResponse);

        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void createOrder(BaseResponse<PayPalResponse> response);
    }
}
