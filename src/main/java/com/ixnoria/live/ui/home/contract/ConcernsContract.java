package com.ixnoria.live.ui.home.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.BeckoningResponse;

/**
 * Contract between the heartbeat match screen and its presenter: one request for the next matches.
 */
public interface ConcernsContract extends BaseContract {
    interface ConcernsView extends BaseView {
        /**
         * Gets the whole answer of loadData.
         */
        void concernsResult(BaseResponse<BeckoningResponse> response);
        void loadRequestStarted();
        void loadRequestCompleted();
        void showErrorNetwork();
        void showLoadingError();
    }

    interface ConcernsPresenter extends BasePresenter<ConcernsView> {
        /**
         * Asks for the next batch of matches; the answer comes back through concernsResult.
         */
        void loadData();
    }
}
