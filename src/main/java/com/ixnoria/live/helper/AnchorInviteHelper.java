/*
 * Requests an anchor invite list off the main thread and reports the outcome to an InviteCallback
 * on the main thread. A non-empty data list goes to onSuccess. An empty or missing list reports
 * the response's status through onFailure, and any request error reports -1. The stored
 * subscription is disposed after either outcome.
 */
package com.ixnoria.live.helper;

import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.UserProfile;
import com.ixnoria.live.util.RxUtils;

import java.util.ArrayList;
import java.util.UUID;

public class AnchorInviteHelper {

    private static final AnchorInviteHelper INSTANCE = new AnchorInviteHelper();

    private io.reactivex.disposables.Disposable disposable;

    private AnchorInviteHelper() {
    }

    public static AnchorInviteHelper getInstance() {
        return INSTANCE;
    }

    public void inviteAnchor(InviteCallback callback) {
        // Each call sends a fresh random UUID and the current time in milliseconds, and replaces
        // the stored disposable with this subscription.
        disposable = ApiClient.getInstance().requestAnchorInvite(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onInviteSuccess(callback, response),
                        error -> onInviteError(callback, error));
    }

    private void onInviteSuccess(InviteCallback callback, BaseResponse<ArrayList<UserProfile>> response) throws Exception {
        if (callback != null) {
            if (response.getData() == null || response.getData().isEmpty()) {
                callback.onFailure(response.getStatus());
            } else {
                callback.onSuccess(response.getData());
            }
        }
        RxUtils.dispose(disposable);
    }

    private void onInviteError(InviteCallback callback, Throwable error) throws Exception {
        if (callback != null) {
            callback.onFailure(-1);
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Both methods run on the main thread because of observeOn; neither runs when a null callback
     * was passed.
     */
    public interface InviteCallback {
        void onSuccess(ArrayList<UserProfile> data);

        void onFailure(int status);
    }
}
