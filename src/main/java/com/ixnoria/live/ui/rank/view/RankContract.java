/*
 * Pairs the presenter calls for the four paged ranking lists with the view callbacks those calls
 * drive, from request start to completion and error display.
 */
package com.ixnoria.live.ui.rank.view;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.rank.model.RankListResponse;

import java.util.List;

public interface RankContract extends BaseContract {

    interface RankPresenter extends BasePresenter<RankView> {

        void loadCharmersDaily(int page, int limit, boolean isRefresh);

        void loadCharmersWeekly(int page, int limit, boolean isRefresh);

        void loadHerosDaily(int page, int limit, boolean isRefresh);

        void loadHerosWeekly(int page, int limit, boolean isRefresh);
    }

    /**
     * loadRequestStarted and loadRequestCompleted bracket each request; showErrorNetwork covers
     * offline and stream failures, while showLoadingError covers a null response.
     */
    interface RankView extends BaseContract.BaseView {

        void loadRequestStarted();

        void loadRequestCompleted();

        void loadResponse(BaseResponse<RankListResponse> rankListResponse);

        void showErrorNetwork();

        void showLoadingError();

        /**
         * showRefresh and showLoadMore receive the rank list, chosen by the isRefresh flag of the
         * load call.
         */
        void showRefresh(List<RankListResponse.RankListBean> rankListBeanList);

        void showLoadMore(List<RankListResponse.RankListBean> rankListBeanList);
    }
}
