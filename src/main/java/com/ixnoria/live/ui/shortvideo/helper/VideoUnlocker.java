/*
 * Process-wide helper that asks the server to unlock a video and reports the outcome through
 * UnlockCallback. The request runs on an io thread and its callbacks run on the main thread. Each
 * call makes its own subscription, which disposes itself when it finishes; the latest one is kept
 * in mDisposable.
 */
package com.ixnoria.live.ui.shortvideo.helper;

import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class VideoUnlocker {
    static VideoUnlocker instance;
    Disposable mDisposable;

    public interface UnlockCallback {
        void onUnlockSuccess(String videoUrl);

        void onUnlockFailed();
    }

    public static VideoUnlocker getInstance() {
        if (instance == null) {
            instance = new VideoUnlocker();
        }
        return instance;
    }


    public void unlockVideo(long videoId, UnlockCallback callback) {
        // The one-slot array lets the lambdas reach the Disposable returned by subscribe, which
        // does not exist yet when they are created.
        final Disposable[] own = new Disposable[1];
        own[0] = ApiClient.getInstance().unlockVideo(videoId, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response calls neither callback; only status 200 counts as success,
                    // and its data is cast to the video URL string.
                    if (CommonUtils.isNotNull(response)) {
                        if (response.getStatus() == 200) {
                            callback.onUnlockSuccess((String) response.getData());
                        } else {
                            callback.onUnlockFailed();
                        }
                    }
                    RxUtils.dispose(own[0]);
                }, throwable -> {
                    callback.onUnlockFailed();
                    throwable.printStackTrace();
                    RxUtils.dispose(own[0]);
                });
        mDisposable = own[0];
    }
}
