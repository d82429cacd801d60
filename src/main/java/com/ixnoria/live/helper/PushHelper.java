/*
 * Reports the device's push registration and push outcomes to the server. bindToken sends a value
 * from the Firebase instance together with the other push tokens held by MessageManager, the
 * network type, the model and the client version. reportPush sends a push id and whether it was
 * accepted. Each request keeps its subscription in a field that its result handler disposes.
 */
package com.ixnoria.live.helper;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.live.util.Logger;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.stats.network.NetworkManager;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushHelper {
    private Disposable tokenDisposable;
    private Disposable reportDisposable;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void bindToken(){
        // Logs the same Firebase instance value sent below, then the device id, OS release, client
        // version, model and screen resolution, one per line.
        Logger.log("PushHelper", "bindToken: "+FirebaseInstanceId.getInstance().d() + "\n" + ScreenUtils.getDeviceId(SocialApplication.getContext()) + "\n" +
                Build.VERSION.RELEASE + "\n" + ApiClient.getClientVersion() +"\n"+ Build.MODEL +"\n"+ScreenUtils.getResolution(SocialApplication.getContext()));
        // Disposes an earlier bind that is still pending before its field is overwritten, so only
        // the latest bind stays subscribed.
        RxUtils.dispose(tokenDisposable);
        // Each call sends a fresh random request id and the current time together with the push
        // token and device details.
        // The MiPush token (and a Huawei one, none here) as the IM client holds them (getXiaomiToken / getHuaweiToken).
        tokenDisposable = ApiClient.getApi().bindToken(UUID.randomUUID().toString(), System.currentTimeMillis(), FirebaseInstanceId.getInstance().d(),
                MessageManager.getInstance().getHuaweiToken(), MessageManager.getInstance().getXiaomiToken(), NetworkManager.getNetworkType(),
                Build.MODEL, ApiClient.getClientVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindTokenSuccess, this::onBindTokenFailure);
    }

    /**
     * Both outcomes dispose the stored subscription. Failures are only printed and are not
     * retried.
     */
    private void onBindTokenSuccess(BaseResponse baseResponse) throws Exception {
        RxUtils.dispose(tokenDisposable);
    }

    private void onBindTokenFailure(Throwable throwable) throws Exception {
        RxUtils.dispose(tokenDisposable);
        throwable.printStackTrace();
    }

    /**
     * Each report carries a fresh random request id and the current time, along with the push id
     * and the accept flag. Its handlers dispose reportDisposable once a result arrives.
     */
    public void reportPush(String id, boolean accept){
        reportDisposable = ApiClient.getApi().pushReport(UUID.randomUUID().toString(), System.currentTimeMillis(), id, accept)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReportSuccess, this::onReportFailure);
    }

    private void onReportSuccess(BaseResponse baseResponse) throws Exception {
        RxUtils.dispose(reportDisposable);
    }

    private void onReportFailure(Throwable throwable) throws Exception {
        RxUtils.dispose(reportDisposable);
        throwable.printStackTrace();
    }

    /**
     * Holder idiom: the single instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder{
        private static final PushHelper INSTANCE = new PushHelper();
    }
}
