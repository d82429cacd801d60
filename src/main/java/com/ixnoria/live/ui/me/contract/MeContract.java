/*
 * Declares the contract between a user-detail view and its presenter: the view receives video
 * info, user details and error or completion signals, and the presenter offers refresh and
 * load-more calls.
 */
package com.ixnoria.live.ui.me.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.VideoResponse;
import com.ixnoria.live.ui.me.bean.UserDetail;

/**
 * @Description: contract 协议
 */

public interface MeContract extends BaseContract {


    interface MeView extends BaseView {
        void handleVideoInfo(BaseResponse<VideoResponse> response);
        void requestSucceed(BaseResponse<UserDetail> response);
        void showErrorNetwork();
        void showLoadingError();
        /**
         * Marks the end of a request so the view can leave its loading state.
         */
        void loadRequestCompleted();
    }

    interface Presenter extends BasePresenter<MeView> {

        void refresh();

        void loadMore();
    }
}
