/*
 * Loads the app's remote config and the file-upload settings, and stores both in UserManager.
 * loadConfig fires two independent requests, but only the config request reports back through
 * HomeConfigCallback. On a successful config (status 200) the steps run in order: store the
 * config, start LimitedGemsHelper, maybe upload logs, broadcast an update event, then call
 * onSuccess.
 */
package com.ixnoria.live.ui.home;

import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.helper.LogUploader;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

public class HomeConfigManager {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    static HomeConfigManager instance;

    /**
     * Tracks only the config request. It is overwritten by each loadConfig call and disposed once
     * that request succeeds or fails.
     */
    io.reactivex.disposables.Disposable requestDisposable;

    public static HomeConfigManager getInstance() {
        if (instance == null) {
            instance = new HomeConfigManager();
        }
        return instance;
    }

    public void loadConfig(HomeConfigCallback callback) {
        requestDisposable = ApiClient.getApi().configInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onConfigLoaded(callback, response),
                        error -> onConfigError(callback, error));
        // The upload settings (object storage of photos and the live's recordings), kept for their uploads
        ApiClient.getApi().fileInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> UserManager.getInstance().setFileInfo(response.getData()), Throwable::printStackTrace);
    }

    private void onConfigLoaded(HomeConfigCallback callback, BaseResponse response) throws Exception {
        // A null response calls neither onSuccess nor onFailure, so the caller gets no answer.
        if (CommonUtils.isNotNull(response)) {
            if (response.getStatus() == 200) {
                // Store the config and notify listeners that it changed
                UserManager.getInstance().setConfigInfo((ConfigInfo) response.getData());
                // The limited-time gems countdown starts once the config switches it on (status 1)
                LimitedGemsHelper.getInstance().start();
                // The server asks for the app's logs with uploadLog 1
                if (((ConfigInfo) response.getData()).getUploadLog() == 1) {
                    LogUploader.getInstance().upload();
                }
                // The event is a plain String, so subscribers must accept String to receive it. It
                // is posted after the config is stored, so they can read the new values from
                // UserManager.
                org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_UPDATE_CONFIG");
                callback.onSuccess((ConfigInfo) response.getData());
            } else {
                callback.onFailure();
            }
        }
        RxUtils.disposeSafely(requestDisposable);
    }

    private void onConfigError(HomeConfigCallback callback, Throwable error) throws Exception {
        callback.onFailure();
        error.printStackTrace();
        RxUtils.disposeSafely(requestDisposable);
    }

    public interface HomeConfigCallback{
        void onFailure();
        void onSuccess(ConfigInfo info);
    }
}
