/*
 * Declares the calls between the gift user records screen and its presenter. fetchRecords takes a
 * user id, a type string, a gift id, a page, a page size, a request id and a timestamp. The view
 * receives loading-state changes, errors, and either a replacing page or an appended page.
 */
package com.ixnoria.live.ui.giftfeed.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GiftRankUser;

import java.util.ArrayList;

public interface GiftUserRecordsContract extends BaseContract {

    interface GiftUserRecordsView extends BaseContract.BaseView {
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<GiftRankUser>> response);

        void showLoadMore(BaseResponse<ArrayList<GiftRankUser>> response);
    }

    interface Presenter extends BasePresenter<GiftUserRecordsView> {
        /**
         * The caller supplies seqId and timeStamp; GiftUserRecordsActivity passes a new random
         * UUID and the current time in milliseconds on each call.
         */
        void fetchRecords(String uid,String type,String giftid,int page, int rows, String seqId, long timeStamp, boolean isRefresh);
    }
}
