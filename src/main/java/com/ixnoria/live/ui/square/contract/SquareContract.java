/*
 * Defines the view and presenter pair for the square list. The presenter loads a page of users by
 * type, and the view receives the results as a refresh or a load-more, along with start,
 * completion and error callbacks.
 */
package com.ixnoria.live.ui.square.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SquareUser;

import java.util.ArrayList;

public interface SquareContract extends BaseContract {

    interface SquareView extends BaseView {

        void showRefresh(BaseResponse<ArrayList<SquareUser>> response);

        void loadRequestCompleted();

        void showErrorNetwork();

        void loadRequestStarted();

        void showLoadingError();

        void showLoadMore(BaseResponse<ArrayList<SquareUser>> response);
    }


    interface SquarePresenter extends BasePresenter<SquareContract.SquareView> {

        void loadSquare(int page, int pageSize, int type, boolean isRefresh);

    }
}
