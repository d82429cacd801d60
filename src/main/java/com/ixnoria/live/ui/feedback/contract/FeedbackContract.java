package com.ixnoria.live.ui.feedback.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;

/**
 * Contract between the feedback screen and its presenter: the presenter uploads an image and
 * submits feedback, then reports the outcome through the FeedbackView callbacks.
 */
public interface FeedbackContract extends BaseContract {
    interface Presenter extends BasePresenter<FeedbackView> {

        void uploadImage(String url);
        void submitFeedback(String typeId, String title, String description, String img, String email);

    }

    interface FeedbackView extends BaseView {

        void requestSucceed(BaseResponse<String> baseResponse);

        void feedBackRequestSucceed(BaseResponse<String> baseResponse);

        void feedBackRequestError();

        void loadRequestCompleted();

        void showErrorNetwork();

        void showLoadingError();

        void Error();
    }
}
