package com.ixnoria.live.ui.home.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.HotData;

/**
 * Contract between the hot feed of one country and its presenter: the paged list, and follow or
 * unfollow of a user shown in it.
 */
public interface FollowContract extends BaseContract {
    interface FollowView extends BaseView {
        void loadRequestStarted();
        void loadRequestCompleted();
        void showErrorNetwork();
        void showLoadingError();
        void showRefresh(BaseResponse<HotData> response);
        void showLoadMore(BaseResponse<HotData> response);
        /**
         * The answer of follow or unfollow.
         */
        void concernsResult(BaseResponse<String> response);
    }

    interface FollowPresenter extends BasePresenter<FollowView> {
        /**
         * Pages by offset and limit within one country; isRefresh tells a first page from a
         * further one.
         */
        void requestList(int offset, int limit, int countryId, boolean isRefresh);
        void follow(long userId);
        void unfollow(long userId);
    }
}
