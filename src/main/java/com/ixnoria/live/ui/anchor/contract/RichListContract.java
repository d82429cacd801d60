/*
 * Declares the rich-list MVP pair. The presenter loads a page by number and size, flagged as
 * refresh or load-more. The view is told when loading starts and ends, about errors, and about
 * each page of AnchorInfo results.
 */
package com.ixnoria.live.ui.anchor.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;

import java.util.ArrayList;

/**
 * 土豪列表契约类
 *
 */
public interface RichListContract extends BaseContract {

    interface Presenter extends IPresenter<RichListView> {
        void loadRichList(int page, int pageSize, boolean isrefresh);
    }


    interface RichListView extends BaseView {
        void loadRequestStarted();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void showRefresh(BaseResponse<ArrayList<AnchorInfo>> response);

        void showLoadMore(BaseResponse<ArrayList<AnchorInfo>> response);

    }
}
