/*
 * Defines the calls between the order list screen and its presenter: the view asks for pages and
 * repay links, and the presenter reports progress, errors and results back.
 */
package com.ixnoria.live.ui.order.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.network.bean.RePayResponse;
import com.ixnoria.live.network.bean.BaseResponse;

import java.util.ArrayList;

public interface OrderContract extends BaseContract {
    interface OrderPresenter extends BasePresenter<OrderView> {
        /**
         * pageNo counts from 1; isRefresh marks the request as a refresh rather than a load-more.
         */
        void requestOrders(int pageNo, int pageSize, boolean isRefresh);

        void requestRepay(int orderId);

    }

    interface OrderView extends BaseView {
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<OrderResponse>> baseResponse);

        void showLoadMore(BaseResponse<ArrayList<OrderResponse>> baseResponse);

        /**
         * Delivers the repay result; the view expects a pay link in its data.
         */
        void repay(BaseResponse<RePayResponse> baseResponse);

    }
}
