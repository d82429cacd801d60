/*
 * Defines the MVP pair for a paged friend list. The presenter's loadData takes a page, a count and
 * a flag. The view receives the whole FriendListResponse through showRefresh or showLoadMore, and
 * also has two error callbacks and loadRequestCompleted.
 */
package com.ixnoria.live.ui.message.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FriendListResponse;

public interface LikeContract extends BaseContract {

    interface LikeListView extends BaseView {

        void showRefresh(BaseResponse<FriendListResponse> baseResponse);

        void showLoadMore(BaseResponse<FriendListResponse> baseResponse);

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface LikeListPresenter extends BasePresenter<LikeListView> {

        void loadData(int page,int count,  boolean isJudge);
    }

}
