/*
 * Asks the server to start a live stream off the main thread. On a response it opens LiveActivity
 * on the main thread with the returned stream id. Errors are only printed, and the stored
 * subscription is disposed after either outcome.
 */
package com.ixnoria.live.helper;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.StreamStartResponse;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.zego.ui.LiveActivity;

import java.util.UUID;

public class LiveStartHelper {

    private static final LiveStartHelper INSTANCE = new LiveStartHelper();

    private io.reactivex.disposables.Disposable disposable;

    private LiveStartHelper() {
    }

    public static LiveStartHelper getInstance() {
        return INSTANCE;
    }

    public void startLive() {
        disposable = ApiClient.getInstance().requestLiveStart(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onStartLiveResult, this::onStartLiveError);
    }

    private void onStartLiveResult(BaseResponse<StreamStartResponse> response) throws Exception {
        if (CommonUtils.isNotNull(response)) {
            // Launches from the application context with a null second argument and the flag true;
            // only the response is null-checked here, so getData must be non-null on success.
            LiveActivity.start(SocialApplication.getContext(), null, true, response.getData()
                    .getStreamId());
        }
        RxUtils.dispose(disposable);
    }

    private void onStartLiveError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(disposable);
    }
}
