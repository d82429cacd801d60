/*
 * Singleton that asks the server, through ApiClient.streamPrepare, to prepare a call stream with a
 * friend, then reports the outcome to a CallMatchCallback. The request runs on the io scheduler
 * and its result is delivered on the Android main thread. Success and error handlers each dispose
 * the subscription that produced them.
 */
package com.ixnoria.live.zego.helper;

import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.AccountResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

public class CallMatchManager {
    private static final CallMatchManager instance = new CallMatchManager();

    private CallMatchManager() {
    }

    public static CallMatchManager getInstance() {
        return instance;
    }

    /**
     * Overwritten by every prepareStream call, so it only ever refers to the latest request's
     * subscription.
     */
    private io.reactivex.disposables.Disposable disposable;

    public void prepareStream(CallMatchCallback callback, long friendUid, String friendSig, String friendToken, String userSig) {
        // The one-slot array lets the handlers below reach the Disposable that subscribe returns,
        // since a lambda can't capture a local variable assigned after it is created.
        final io.reactivex.disposables.Disposable[] own = new io.reactivex.disposables.Disposable[1];
        own[0] = disposable = ApiClient.getInstance().streamPrepare(UUID.randomUUID().toString(), System.currentTimeMillis(), friendUid, friendSig, friendToken, 2, userSig)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onPrepareSuccess(callback, response, own[0]), error -> onPrepareError(callback, error, own[0]));
    }

    private void onPrepareSuccess(CallMatchCallback callback, BaseResponse response, io.reactivex.disposables.Disposable own) throws Exception {
        if (callback != null) {
            // A response with null data counts as failure and its status is passed on; non-null
            // data is cast to AccountResponse.
            if (response.getData() != null) {
                callback.onSuccess((AccountResponse) response.getData());
            } else {
                callback.onFailure(response.getStatus());
            }
        }
        RxUtils.disposeSafely(own);
    }

    private void onPrepareError(CallMatchCallback callback, Throwable error, io.reactivex.disposables.Disposable own) throws Exception {
        if (callback != null) {
            // Every network or parsing error is reported as code -1, regardless of its cause.
            callback.onFailure(-1);
        }
        RxUtils.disposeSafely(own);
    }

    public interface CallMatchCallback {
        void onSuccess(AccountResponse infoResponse);

        void onFailure(int code);
    }
}
