/*
 * Defines the calls between the task screen and its presenter: the presenter loads the task list
 * or claims a reward by task id. The view receives request start and end, the list data, the
 * reward result and network errors.
 */
package com.ixnoria.live.ui.anchortask;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.AnchorTaskList;
import com.ixnoria.live.network.bean.BaseResponse;

public interface AnchorTaskContract extends BaseContract {

    interface AnchorTaskPresenter extends BasePresenter<AnchorTaskView> {
        void loadAnchorTask();

        void rewardTask(int taskId);
    }

    interface AnchorTaskView extends BaseView {
        /**
         * 表示开始网络请求
         */
        void loadRequestStarted();

        /**
         * 表示结束网络请求
         */
        void loadRequestCompleted();

        /**
         * Receives the raw response, whose data may be null.
         */
        void getAnchorTask(BaseResponse<AnchorTaskList> response);

        void rewardAnchorTask(BaseResponse<String> response);

        /**
         * 显示网络异常
         */
        void showErrorNetwork();
    }
}
