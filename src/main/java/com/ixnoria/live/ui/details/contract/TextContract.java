/*
 * Pairs a presenter that sends text for a user id and type with a view that receives the string
 * response and error or completion callbacks.
 */
package com.ixnoria.live.ui.details.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;

public interface TextContract extends BaseContract {

    public interface TextPresenter extends BasePresenter<TextRequestView> {

        void requestText(long userId, int type, String text);

    }

    public interface TextRequestView extends BaseView {

        void setData(BaseResponse<String> stringResult);

        void showErrorNetwork(); //加载网络异常不能用

        void showLoadingError(); //加载失败

        void loadRequestCompleted();// 加载完成
    }
}
