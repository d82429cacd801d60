package com.ixnoria.live.ui.shortvideo.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ShortFeedListResponse;

/**
 * Contract between the short-video feed screen and its presenter; the presenter reports loading
 * state and results through ShortVideoView.
 */
public interface ShortVideoContract extends BaseContract {

    interface ShortVideoView extends BaseView {
        void showErrorNetwork();
        void loadRequestStarted();
        void loadRequestCompleted();
        void showRefresh(BaseResponse<ShortFeedListResponse> shortVideoResponseModel);
        void showLoadMore(BaseResponse<ShortFeedListResponse> shortVideoResponseModel);
        void showLoadingError();
    }

    interface Presenter extends BasePresenter<ShortVideoContract.ShortVideoView> {
        /**
         * isRefresh only decides whether the result goes to showRefresh or showLoadMore; the other
         * arguments are passed to the request unchanged.
         */
        void loadVideos(int startId, int feedLimit, boolean sortByNext, boolean isRefresh);
    }
}
