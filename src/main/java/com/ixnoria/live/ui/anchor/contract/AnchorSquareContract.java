/*
 * Declares the square screen's MVP pair. The presenter loads a page by number, size, type and
 * nation code, flagged as refresh or load-more. The view gets start and completion callbacks, two
 * error callbacks and the page results.
 */
package com.ixnoria.live.ui.anchor.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;

import java.util.ArrayList;

/**
 * 广场契约类
 *
 */
public interface AnchorSquareContract extends BaseContract {

    interface Presenter extends IPresenter<AnchorSquareView> {
        void loadSquare(int page, int pageSize,int type,String nationCode, boolean isrefresh);
    }


    interface AnchorSquareView extends BaseView {
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<AnchorJsonInfo>> response);

        void showLoadMore(BaseResponse<ArrayList<AnchorJsonInfo>> response);

    }
}
