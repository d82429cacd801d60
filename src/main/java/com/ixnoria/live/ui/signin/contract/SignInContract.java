/*
 * MVP contract for the daily task list: the presenter loads tasks and claims one by id, and it
 * reports back through the view's started, completed, error, data and claim callbacks.
 */
package com.ixnoria.live.ui.signin.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.AwardResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.TaskListResponse;

public interface SignInContract extends BaseContract {
    interface Presenter extends BasePresenter<SignInView> {
        /**
         * 请求任务列表
         */
        void loadTaskList();

        /**
         * In SignInPresenter a successful claim reaches taskClaim, and a failure reaches
         * loadRequestCompleted and then showLoadingError.
         */
        void claimTask(int id);
    }

    interface SignInView extends BaseView{
        void loadRequestCompleted();

        void loadRequestStarted();

        void showLoadingError();

        void setData(BaseResponse<TaskListResponse> data);

        void taskClaim(BaseResponse<AwardResponse> data);
    }
}
