/*
 * Declares how a list view of AnchorJsonInfo pages and its presenter talk to each other. The view
 * gets callbacks for request start and end, errors, and refresh or load-more results. The
 * presenter adds a follow-state update by position.
 */
package com.ixnoria.live.ui.godgril.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;

import java.util.ArrayList;

public interface GodGirlContract extends BaseContract {
    interface GodGirlView extends BaseView {
        void showLoadingError();
        void showErrorNetwork();
        /**
         * Refresh and load-more results arrive as the full BaseResponse wrapping the list, not as
         * the bare list.
         */
        void showRefresh(BaseResponse<ArrayList<AnchorJsonInfo>> o);
        void showLoadMore(BaseResponse<ArrayList<AnchorJsonInfo>> o);
        void loadRequestStarted();
        void loadRequestCompleted();
    }

    interface Presenter extends BasePresenter<GodGirlView> {
        void updateFollowState(int position, boolean isFollow);
    }

}
