/*
 * Pairs the lucky panel view with its presenter. The view is told about an info result or a reward
 * result. Failures go to showErrorNetwork or showLoadingError. Each finished request reaches
 * loadRequestCompleted.
 */
package com.ixnoria.live.ui.adsgetcoin.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.LuckyPanelInfo;
import com.ixnoria.live.network.bean.LuckyPanelReward;
import com.ixnoria.live.network.bean.BaseResponse;

public interface AdRewardContract extends BaseContract {


    interface AdRewardView extends BaseContract.BaseView {

        void requestInfoSucceed(BaseResponse<LuckyPanelInfo> baseResponse);

        void requestRewardSucceed(BaseResponse<LuckyPanelReward> baseResponse);
        void showErrorNetwork();

        void showLoadingError();

        void loadRequestStarted();

        void loadRequestCompleted();
    }

    interface AdRewardPresenter extends BaseContract.BasePresenter<AdRewardView> {

        /**
         * Fetches the panel info, which arrives through requestInfoSucceed.
         */
        void requestLuckyPanelInfo();

        /**
         * Asks for a reward, which arrives through requestRewardSucceed.
         */
        void requestLuckyPanelReward();
    }
}
