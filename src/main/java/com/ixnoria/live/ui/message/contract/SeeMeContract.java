/*
 * Defines the MVP pair for the paged list of profile visitors. The presenter's loadData takes a
 * page, a count and a flag. The view receives the whole SeeMeResponse through showRefresh or
 * showLoadMore, and also has two error callbacks and loadRequestCompleted.
 */
package com.ixnoria.live.ui.message.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SeeMeResponse;

public interface SeeMeContract extends BaseContract {

    interface SeeMeView extends BaseView {

        void showRefresh(BaseResponse<SeeMeResponse> baseResponse);

        void showLoadMore(BaseResponse<SeeMeResponse> baseResponse);

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface SeeMePresenter extends BasePresenter<SeeMeView> {

        void loadData(int page,int count, boolean isJudge);
    }

}
