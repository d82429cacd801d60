/*
 * Adapts an RxJava DisposableObserver to three simpler callbacks: onNext goes to onSuccess,
 * onError to onFailure, completion is ignored, and updateProgress turns byte counts into a
 * whole-number percentage for onProgress.
 */
package com.ixnoria.live.ui.feedback.presenter;

public abstract class UploadObserver<T> extends io.reactivex.observers.DisposableObserver<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }


    public void updateProgress(long total, long progress) {
        // Integer division truncates, e.g. 1500 of 4000 bytes gives 37; a total of zero or less
        // yields 0 instead of dividing by zero.
        int percent = total > 0 ? (int) (progress * 100 / total) : 0;
        onProgress(percent);
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e);

    public abstract void onProgress(int progress);
}
