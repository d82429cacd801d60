/*
 * Defines the view and presenter roles for a user details screen: the presenter fetches a user's
 * details, details for a given type, or a concerns request by user id, and the view receives the
 * responses plus network error, failure and completion callbacks.
 */
package com.ixnoria.live.ui.details.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.UserDetailsResponse;

public interface ConcernContract extends BaseContract {

    public interface DetailsPresenter extends BasePresenter<DetailsView> {

        void requestDetails(long userId);

        void requestDetailsByType(long userId, int type);

        void requestConcerns(long userId);

    }

    public interface DetailsView extends BaseView {

        void setData(BaseResponse<UserDetailsResponse> detailsResult);

        void concernsResult(BaseResponse<String> detailsResult);

        void showErrorNetwork(); //加载网络异常不能用

        void showLoadingError(); //加载失败

        void loadRequestCompleted();// 加载完成
    }
}
