/*
 * Defines the calls between the nearby user list and its presenter: the view ends loading, reports
 * errors, and replaces or extends its list with pages of NearbyUser.
 */
package com.ixnoria.live.ui.home.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.NearbyUser;

import java.util.ArrayList;

/**
 * Contract between the nearby list and its presenter: pages of nearby users.
 */
public interface LocationContract extends BaseContract {
    interface LocationView extends BaseView {
        void loadRequestCompleted();
        void showErrorNetwork();
        void showLoadingError();
        void showRefresh(BaseResponse<ArrayList<NearbyUser>> response);
        void showLoadMore(BaseResponse<ArrayList<NearbyUser>> response);
    }

    interface LocationPresenter extends BasePresenter<LocationView> {
        /**
         * LocationFragment passes a page number, starting at 1, as nextToken.
         */
        void requestList(int nextToken, int limit, boolean isRefresh);
    }
}
