/*
 * Declares the calls between a screen that shows a refresh-only list of gift entries and its
 * presenter. fetchRecords loads by user, type and page, and the results come back through the
 * view's loading, error and showRefresh callbacks.
 */
package com.ixnoria.live.ui.giftfeed.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GiftItem;

import java.util.ArrayList;

public interface GiftReceivedContract extends BaseContract {

    interface GiftReceivedView extends BaseContract.BaseView {
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<GiftItem>> response);
    }

    interface Presenter extends BasePresenter<GiftReceivedView> {
        void fetchRecords(String uid,String type, int page, boolean isRefresh);
    }
}
