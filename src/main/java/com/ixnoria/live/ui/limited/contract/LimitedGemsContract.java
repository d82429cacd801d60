/*
 * Declares the view and presenter pair for the limited-time gem screen. The presenter loads the
 * time-limit offers for a channel and creates payment orders. The view receives those results, the
 * start and end of each request, and load or network error notices.
 */
package com.ixnoria.live.ui.limited.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.TimeLimitInfo;

/**
 * 限时钻石队列
 */
public interface LimitedGemsContract extends BaseContract {

    interface LimitedGemsView extends BaseView {
        void setTimeLimit(BaseResponse<TimeLimitInfo> response);

        void loadRequestStarted();

        void loadRequestCompleted();

        void showLoadingError();

        void showErrorNetwork();

        void createOrder(BaseResponse<PayPalResponse> response);
    }


    interface LimitedGemsPresenter extends Presenter<LimitedGemsView> {

        void loadTimeLimit(int channel);

        void createOrder2(String subChanel,int chanial,String phone,int gearId);
    }


}
