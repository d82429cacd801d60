/*
 * Runs each request as an RxJava chain that works on the io scheduler and delivers on the Android
 * main thread, passing results to the attached view through mView. Register and upload each keep
 * their own Disposable, so a new call of one replaces only that kind's earlier request. Results
 * arriving while mView is null are dropped.
 */
package com.ixnoria.live.ui.register.upload;

import com.ixnoria.live.base.BasePresenterImpl;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.register.contract.RegisterContract;
import com.ixnoria.live.util.RxUtils;

import java.io.File;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the photo screen's register request, and uploads one picked picture through the API
 * (sendVerifyCode carries the file path): the answer's data is the picture's URL.
 */
public class RegisterPresenterImpl extends BasePresenterImpl<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPresenter {
    private Disposable registerDisposable;
    private Disposable uploadDisposable;

    /** The arguments go, in their order, to the register endpoint's fields. */
    @Override
    public void register(String openId, int source, String email, String organic, String mediaSource,
                         String campaign, String userName, String age, String sex, String imgList,
                         String channel) {
        // Disposing the previous subscription first means a repeated call drops the earlier
        // request's callbacks, so the view hears only from the latest one.
        RxUtils.dispose(registerDisposable);
        // Besides the caller's eleven arguments, each request adds a fresh random UUID string and
        // then the current time in milliseconds.
        registerDisposable = ApiClient.getService().requestRegister(openId, source, email, organic,
                        mediaSource, campaign, userName, age, sex, imgList, channel,
                        UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mView != null) {
                        // On success the view gets the response and then loadRequestCompleted; on
                        // failure only registerRequestError is called.
                        mView.registerRequestSucceed(response);
                        mView.loadRequestCompleted();
                    }
                }, e -> {
                    if (mView != null) {
                        mView.registerRequestError();
                    }
                });
    }

    @Override
    public void sendVerifyCode(String path) {
        File file = new File(path);
        // The multipart part is named "file" and carries the file's base name. okhttp reads the
        // file when the body is written, so an unreadable path ends in showErrorNetwork.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RxUtils.dispose(uploadDisposable);
        uploadDisposable = ApiClient.getService().uploadImg(String.valueOf(System.currentTimeMillis()),
                        UUID.randomUUID().toString(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mView != null) {
                        mView.requestSucceed(response);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showErrorNetwork();
                    }
                });
    }
}
