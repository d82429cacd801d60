package com.ixnoria.live.ui.wallets.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.WalletsResponse;

/**
 * Contract between the redeem product list view and its presenter.
 */
public interface WalletsContract extends BaseContract {

    interface Presenter extends BasePresenter<WalletsContract.View2> {
        void requestProducts();

        void requestExchange(int id);
    }

    interface View2 extends BaseView {
        void setData(BaseResponse<WalletsResponse> response);

        void exchange(BaseResponse<String> response);
    }
}
