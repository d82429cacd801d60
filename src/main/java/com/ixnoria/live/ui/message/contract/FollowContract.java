/*
 * Defines the MVP pair for the paged list of users who liked the current user. The presenter's
 * loadData takes a page, a count and a flag. The view receives the whole FollowMeResponse through
 * showRefresh or showLoadMore, and also has two error callbacks and loadRequestCompleted.
 */
package com.ixnoria.live.ui.message.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FollowMeResponse;

public interface FollowContract extends BaseContract {

    interface LikeMeView extends BaseView {

        void showRefresh(BaseResponse<FollowMeResponse> baseResponse);

        void showLoadMore(BaseResponse<FollowMeResponse> baseResponse);

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface LikeMePresenter extends BasePresenter<LikeMeView> {

        void loadData(int page,int count, boolean isJudge);
    }

}
