/*
 * Sends the feedback screen's two network calls, an image upload and a feedback submission, and
 * turns each outcome into FeedbackView callbacks. Both calls share one disposable field: starting
 * either disposes whatever request is still running, checks connectivity, then subscribes on the
 * io scheduler with results delivered on the Android main thread. Each result handler calls the
 * view only while one is attached, always includes loadRequestCompleted, and disposes the shared
 * subscription. The upload wraps the file in ProgressRequestBody so an UploadObserver receives
 * percentage updates, which here are only logged.
 */
package com.ixnoria.live.ui.feedback.presenter;

import android.text.TextUtils;

import com.ixnoria.live.base.BaseMvpPresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.config.ApiConfig;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.feedback.contract.FeedbackContract;
import com.ixnoria.live.ui.register.bean.UploadBean;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BaseMvpPresenter<FeedbackContract.FeedbackView> implements FeedbackContract.Presenter {
    /**
     * Holds the subscription of whichever request, upload or submit, was started last; because
     * both methods reuse it, starting one cancels the other if it is still in flight.
     */
    Disposable disposable;


    @Override
    public void uploadImage(String url) {
        // Disposing first keeps only one request tracked by this field, so a repeated call does
        // not deliver two sets of view callbacks.
        if (CommonUtils.isNotNull(disposable)) RxUtils.dispose(disposable);
        // The connectivity check runs only while a view is attached; with no view the request is
        // sent without checking.
        if (CommonUtils.isNotNull(view)) {
            //Open network check
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // An empty or null path does nothing at all: no request and no view callback.
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            UploadObserver<UploadBean> listener = createUploadCallback();
            // Wrapping the file body lets the listener count each chunk OkHttp writes.
            ProgressRequestBody<UploadBean> body = new ProgressRequestBody<>(requestFile, listener);
            String filename = file.getName();
            // The form filename is URL-encoded as UTF-8, so my photo.jpg is sent as my+photo.jpg;
            // if encoding throws, the unencoded name assigned just above is kept.
            try {
                filename = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, body);
            // The upload authenticates with the stored user token through ApiConfig, while
            // submitFeedback uses the default service.
            ApiConfig config = ApiConfig.create(UserManager.getInstance().getToken());
            // The request also carries the current time in milliseconds and a fresh random UUID;
            // the handlers run on the main thread, where view calls are made.
            disposable = ApiClient.getService(config)
                    .uploadImg(String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString(), part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUploadSucceed, this::onUploadFailed);
        }

    }

    /**
     * A null response is shown as a loading error instead of a success; either way
     * loadRequestCompleted follows the result callback.
     */
    private void onUploadSucceed(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(baseResponse)) {
                view.requestSucceed(baseResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Any upload error, not only a lost connection, is reported to the view as a network error
     * before its message is logged.
     */
    private void onUploadFailed(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
        LogUtils.e("onFailure", throwable.getMessage());

    }

    /**
     * In the code shown this listener is only driven through updateProgress from
     * ProgressRequestBody, so onProgress logging the percentage is what fires during an upload.
     */
    private UploadObserver<UploadBean> createUploadCallback() {
        return new UploadObserver<UploadBean>() {

            @Override
            public void onSuccess(UploadBean response) {
                LogUtils.e("RxProgressObserver", response.getUrl());
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.e("onFailure", e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d("onProgress", progress);
            }
        };
    }

    @Override
    public void submitFeedback(String typeId, String title, String description, String img, String email) {
        // The same cancellation and connectivity rules as uploadImage apply before the feedback is
        // sent.
        if (CommonUtils.isNotNull(disposable)) RxUtils.dispose(disposable);
        if (CommonUtils.isNotNull(view)) {
            //Open network check
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // Arguments go out unchanged, followed by a random UUID and the current time in
        // milliseconds.
        disposable = ApiClient.getService()
                .feedbackRequst(typeId, title, description, img, email, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitSucceed, this::onSubmitFailed);
    }

    /**
     * A null response maps to feedBackRequestError rather than to success.
     */
    private void onSubmitSucceed(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(baseResponse)) {
                view.feedBackRequestSucceed(baseResponse);
            } else {
                view.feedBackRequestError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Submit failures report through Error, not showErrorNetwork, after the loading state is
     * cleared.
     */
    private void onSubmitFailed(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.Error();
        }
        RxUtils.dispose(disposable);
    }

}
