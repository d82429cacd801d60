/*
 * Pairs a paged coin-bill view with its presenter. loadBills fetches one page and answers through
 * showRefresh or showLoadMore, chosen by isRefresh. Failures go to showErrorNetwork or
 * showLoadingError. Each outcome also calls loadRequestCompleted.
 */
package com.ixnoria.live.ui.adsgetcoin.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRecord;

import java.util.ArrayList;

public interface AccountBillContract extends BaseContract {


    interface AccountBillView extends BaseContract.BaseView {

        void showLoadMore(BaseResponse<ArrayList<CoinRecord>> baseResponseArrayList);

        void showRefresh(BaseResponse<ArrayList<CoinRecord>> baseResponseArrayList);

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface AccountBillPresenter extends BaseContract.BasePresenter<AccountBillContract.AccountBillView> {

        /**
         * type and pageNo are passed straight into the request; isRefresh only chooses which view
         * callback receives the page.
         */
        void loadBills(int type, int pageNo, boolean isRefresh);


    }
}
