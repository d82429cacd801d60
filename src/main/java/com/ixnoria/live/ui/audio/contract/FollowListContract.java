/*
 * Declares the view and presenter pair for a followed room list. The presenter's single load call
 * drives the view's callbacks: a first page goes to showRefresh, further pages go to showLoadMore,
 * and request start, finish and error hooks surround them.
 */
package com.ixnoria.live.ui.audio.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.RoomListResponse;

public interface FollowListContract extends BaseContract {
    interface FollowListView extends BaseView {
        void showRefresh(BaseResponse<RoomListResponse> response);
        void showLoadMore(BaseResponse<RoomListResponse> response);
        void showLoadingError();
        void loadRequestStarted();
        void loadRequestCompleted();
        void showErrorNetwork();
    }

    interface FollowListPresenter extends BasePresenter<FollowListView> {
        void loadFollowList(int start, String json, int types, int type, boolean loading);
    }
}
