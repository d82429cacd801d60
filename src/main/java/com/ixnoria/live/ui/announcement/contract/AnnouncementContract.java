/*
 * Defines the calls between the announcement screen and its presenter: the view's loading, error
 * and data callbacks and the presenter's single page request.
 */
package com.ixnoria.live.ui.announcement.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.Announcement;
import com.ixnoria.live.network.bean.BaseResponse;

import java.util.ArrayList;

public interface AnnouncementContract extends BaseContract {
    interface AnnouncementView extends BaseView {

        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<Announcement>> response);

        void showLoadMore(BaseResponse<ArrayList<Announcement>> response);

    }

    interface Presenter extends BasePresenter<AnnouncementView> {

        /**
         * isRefresh selects whether the result goes to showRefresh or showLoadMore.
         */
        void requestList(int uid, int currentPage, int pageSize, boolean isRefresh);

    }
}
