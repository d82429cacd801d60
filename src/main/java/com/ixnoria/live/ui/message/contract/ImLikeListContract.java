/*
 * Defines the MVP pair for a paged list of FollowResponse entries. The presenter's loadData takes
 * a page, a count and a flag. The view receives the wrapped ArrayList through showRefresh or
 * showLoadMore, and also has two error callbacks and loadRequestCompleted.
 */
package com.ixnoria.live.ui.message.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FollowResponse;

import java.util.ArrayList;

public interface ImLikeListContract extends BaseContract {

    interface ImLikeListView extends BaseView {

        void showRefresh(BaseResponse<ArrayList<FollowResponse>> baseResponse);

        void showLoadMore(BaseResponse<ArrayList<FollowResponse>> baseResponse);

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface ImLikeListPresenter extends BasePresenter<ImLikeListView> {

        void loadData(int page,int count, boolean isJudge);
    }

}
