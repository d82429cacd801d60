/*
 * Declares the wallet screen's MVP pair: the presenter fetches the redeem product list and submits
 * an exchange by product id, and the view receives each response.
 */
package com.ixnoria.live.ui.wallets.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.WalletsResponse;

public interface WalletsContract extends BaseContract {

    interface Presenter extends BasePresenter<WalletsContract.WalletsView> {
        void requestProducts();

        void requestExchange(int id);
    }

    interface WalletsView extends BaseView {
        void setData(BaseResponse<WalletsResponse> response);

        void exchange(BaseResponse<String> response);
    }
}
