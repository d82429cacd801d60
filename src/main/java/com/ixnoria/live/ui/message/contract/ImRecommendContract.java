/*
 * Defines the MVP pair for recommended anchors. requestIMAnchor takes no paging arguments, and the
 * view receives the ImAnchorResponse list through getIMAnchor. The view also has callbacks for a
 * started request, a completed request and two kinds of error.
 */
package com.ixnoria.live.ui.message.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ImAnchorResponse;

import java.util.ArrayList;

public interface ImRecommendContract extends BaseContract {

    interface ImRecommendView extends BaseView {

        void getIMAnchor(BaseResponse<ArrayList<ImAnchorResponse>> baseResponse);

        void loadRequestStarted();

        void showErrorNetwork();

        void showLoadingError();

        void loadRequestCompleted();
    }

    interface ImRecommendPresenter extends BasePresenter<ImRecommendView> {

        void requestIMAnchor();
    }

}
