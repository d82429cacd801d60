/*
 * Singleton one-second ticker for the main thread, plus an elapsed count and a paused flag that
 * its callers keep. The ticker itself never changes either value.
 */
package com.ixnoria.live.ui.audio.playback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SecondTimer {

    private static final SecondTimer instance = new SecondTimer();

    public static SecondTimer getInstance() {
        return instance;
    }

    private Disposable disposable;

    private long elapsed;

    private boolean paused;

    private SecondTimer() {

    }

    /**
     * Emits 0 at once, then 1, 2, ... each second on the main thread; calling again disposes the
     * earlier interval before starting a new one.
     */
    public void start(Consumer<Long> consumer) {
        stop();
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Disposes the ticker but keeps elapsed and paused, unlike reset, which also zeroes them.
     */
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void reset() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        elapsed = 0;
        paused = false;
    }

    /**
     * True only between a start and the next stop or reset, since both clear the disposable.
     */
    public boolean isRunning() {
        return disposable != null && !disposable.isDisposed();
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
