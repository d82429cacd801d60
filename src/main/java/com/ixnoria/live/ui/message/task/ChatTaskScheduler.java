/*
 * Coordinates a bonus task from one shared instance. checkStatus asks the server whether the task
 * is enabled and passes the weekly value to a callback. startTask sends a start report nobody is
 * told about, and completeTask reports completion and calls back on success. startTimer runs a
 * one-second countdown that reports each tick and calls once at the end. Starting a countdown
 * while one runs stops the old one first, so the ticks are not doubled.
 */
package com.ixnoria.live.ui.message.task;

import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.remain.BonusTaskStatusResponse;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Shared singleton for the bonus task: status check, start/complete reports
 * and a countdown timer that ticks once per second.
 */
public class ChatTaskScheduler {

    /**
     * Created eagerly; every getInstance caller shares the same disposables and countdown state.
     */
    private static final ChatTaskScheduler INSTANCE = new ChatTaskScheduler();

    private Disposable statusDisposable;
    private Disposable completeDisposable;
    private Disposable startDisposable;
    private Disposable timerDisposable;

    /**
     * Countdown left in milliseconds; reaches zero or below when the countdown ends.
     */
    private long remainingMillis;
    private boolean running;

    public static ChatTaskScheduler getInstance() {
        return INSTANCE;
    }

    // ==================== Status ====================

    public void checkStatus(long taskId, TaskStatusCallback callback) {
        // The one-element array lets the lambdas reach the subscription that subscribe itself
        // returns, since a plain local could not be read inside them before it is assigned.
        final Disposable[] own = new Disposable[1];
        own[0] = ApiClient.getInstance()
                .bonusTaskStatus(UUID.randomUUID().toString(), System.currentTimeMillis(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            onStatusResult(callback, response);
                            releaseStatus(own[0]);
                        },
                        throwable -> {
                            onStatusError(throwable);
                            releaseStatus(own[0]);
                        });
        // statusDisposable points at the newest status request only.
        statusDisposable = own[0];
    }

    private void onStatusResult(TaskStatusCallback callback, BaseResponse response) throws Exception {
        // Nothing is reported when the response, its data or the callback is null. An
        // enableBonusTask value of 1 means enabled; any other value reports false.
        if (CommonUtils.isNotNull(response) && CommonUtils.isNotNull(response.getData()) && callback != null) {
            callback.onCheckStatusResult(((BonusTaskStatusResponse) response.getData()).getEnableBonusTask() == 1,
                    ((BonusTaskStatusResponse) response.getData()).getWeekly());
        }
    }

    private void onStatusError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void releaseStatus(Disposable own) {
        RxUtils.disposeSafely(own);
        // The identity check leaves the field alone if a newer checkStatus call has already
        // replaced it.
        if (statusDisposable == own) {
            statusDisposable = null;
        }
    }

    // ==================== Timer ====================

    public void startTimer(long restTime, TaskTimerCallback callback) {
        LogUtils.logDebug("AnchorTaskHelper", "startTimer");
        // Restarting cancels the running interval so two tickers never decrement the same
        // remainingMillis.
        if (running) {
            stopTimer();
        }
        remainingMillis = restTime;
        // interval emits at 0 ms first, so the first tick already subtracts a second: with
        // restTime 3000 the callback sees 2000, 1000 and 0, then onFinish, about two seconds after
        // the start.
        timerDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onTimerTick(callback, tick));
        running = true;
    }

    private void onTimerTick(TaskTimerCallback callback, Long tick) throws Exception {
        remainingMillis -= 1000;
        if (callback != null) {
            callback.onTick(remainingMillis);
        }
        if (remainingMillis <= 0) {
            // stopTimer runs before onFinish, so isRunning already returns false inside onFinish
            // and the callback can start a new countdown.
            stopTimer();
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public void stopTimer() {
        running = false;
        // Clearing running first and disposing only a live subscription lets stopTimer be called
        // repeatedly, including when no timer was ever started.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    // ==================== Complete ====================

    public void completeTask(long taskId, TaskReportCallback callback) {
        // Only a successful response reaches the callback, and its content is not inspected;
        // failures are only printed.
        completeDisposable = ApiClient.getInstance()
                .bonusTaskComplete(UUID.randomUUID().toString(), System.currentTimeMillis(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCompleteSuccess(callback, response),
                        throwable -> onCompleteError(throwable));
    }

    private void onCompleteSuccess(TaskReportCallback callback, BaseResponse response) throws Exception {
        if (callback != null) {
            callback.onReportSuccess();
        }
    }

    private void onCompleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    // ==================== Start ====================

    public void startTask(long taskId) {
        // The start report has no callback: success is ignored and failure is only printed.
        startDisposable = ApiClient.getInstance()
                .bonusTaskStart(UUID.randomUUID().toString(), System.currentTimeMillis(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStartSuccess(response),
                        throwable -> onStartError(throwable));
    }

    private void onStartSuccess(BaseResponse response) throws Exception {
    }

    private void onStartError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
