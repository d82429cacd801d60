/*
 * Declares the MVP pair for the subscription screen: the presenter loads products for a given
 * style, and the view receives start, completion, data and error callbacks from it.
 */
package com.ixnoria.live.ui.subscription.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SubscriptionResponse;

import java.util.ArrayList;

public interface SubscriptionContract extends BaseContract {
    interface Presenter extends BaseContract.BasePresenter<SubscriptionContract.SubscriptionView> {

        void loadProducts(int style);

    }

    interface SubscriptionView extends BaseContract.BaseView {

        void loadRequestStarted();

        void loadRequestCompleted();

        void showLoadingError();

        void setData(BaseResponse<ArrayList<SubscriptionResponse>> responseBaseResponse);

        void showErrorNetwork();
    }
}
