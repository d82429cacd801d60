/*
 * Declares how a live list view of UserProfile pages and its presenter talk to each other. The
 * view gets callbacks for request start and end, errors, and refresh or load-more results. The
 * presenter adds a live-state update by position and id.
 */
package com.ixnoria.live.ui.godgril.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.signin.UserProfile;

import java.util.ArrayList;

public interface UserLiveContract extends BaseContract {
    interface UserLiveView extends BaseView {
        void showLoadingError();
        void showErrorNetwork();
        /**
         * Refresh and load-more results arrive as the full BaseResponse wrapping the list, not as
         * the bare list.
         */
        void showRefresh(BaseResponse<ArrayList<UserProfile>> o);
        void showLoadMore(BaseResponse<ArrayList<UserProfile>> o);
        void loadRequestStarted();
        void loadRequestCompleted();
    }

    interface UserLivePresenter extends BasePresenter<UserLiveView> {
        void updateLiveState(int position, String id, boolean isFollow);
    }

}
