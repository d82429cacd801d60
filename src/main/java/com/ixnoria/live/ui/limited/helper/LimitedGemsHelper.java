/*
 * Process-wide countdown for the limited-time gem offer. start checks isAvailable, seeds the
 * remaining time in RoomConfig from its duration when none is left, then ticks on the main thread.
 * Each tick posts a LimitedGemsTimeEvent with the remaining milliseconds before lowering the
 * stored value by 110. When the stored time reaches zero or below, it records a start time, stores
 * -1, sets finished, posts 0 and stops. Nothing in this class clears finished, so later starts are
 * refused. cancelTimer(true) marks a stop for background, which isOnBack reads.
 */
package com.ixnoria.live.ui.limited.helper;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.manager.RoomConfig;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.limited.LimitedGemsTimeEvent;
import com.ixnoria.live.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LimitedGemsHelper {

    private Disposable timer;
    /**
     * Created eagerly when the class loads, so startTime is that moment.
     */
    private static final LimitedGemsHelper instance = new LimitedGemsHelper();

    public static LimitedGemsHelper getInstance() {
        return instance;
    }

    private boolean started;
    private boolean onBackground;
    private boolean finished;
    private long startTime;

    private LimitedGemsHelper() {
        LogUtils.debug("LimitedGemsHelper", "LimitedGemsHelper ： " + System.currentTimeMillis());
        startTime = System.currentTimeMillis();
    }

    public void start() {
        LogUtils.debug("LimitedGemsHelper", "startTimer");
        // Guards against a second subscription, so at most one timer runs at a time.
        if (isStarted()) {
            return;
        }
        if (!isAvailable()) {
            return;
        }
        LogUtils.debug("LimitedGemsHelper", "realStartTimer");
        // A positive remaining time means an earlier countdown was cut short, and it resumes from
        // there; zero or -1 restarts from the full duration.
        boolean isFirst = RoomConfig.getInstance().getRemainingTime() > 0;
        if (!isFirst) {
            RoomConfig.getInstance().setRemainingTime(RoomConfig.getInstance().getDuration());
        }
        // ticks every 110 ms and counts the remaining time down by the same step
        timer = Observable.interval(0L, 110L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
        started = true;
    }

    private void onTick(Long aLong) throws Exception {
        long remainingTime = RoomConfig.getInstance().getRemainingTime();
        // Example: stored 250 posts 250 and stores 140, then posts 140 and stores 30, then posts
        // 30 and stores -80. The next tick sees -80 and finishes with a final event of 0.
        if (remainingTime <= 0) {
            RoomConfig.getInstance().setStartTime(System.currentTimeMillis());
            RoomConfig.getInstance().setRemainingTime(-1);
            this.finished = true;
            EventBus.getDefault().post(new LimitedGemsTimeEvent(0L));
            // Disposes the timer from inside its own tick and clears the background flag.
            stop();
            return;
        }
        EventBus.getDefault().post(new LimitedGemsTimeEvent(remainingTime));
        RoomConfig.getInstance().setRemainingTime(remainingTime - 110);
    }

    public void stop() {
        cancelTimer(false);
    }

    /**
     * The flag is stored as onBackground; stop passes false, so only a caller passing true makes
     * isOnBack able to return true.
     */
    public void cancelTimer(boolean state) {
        started = false;
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        onBackground = state;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isOnBack() {
        LogUtils.debug("LimitedGemsHelper", "isOnBack");
        // Also needs isAvailable, so a finished or ineligible countdown never reports as
        // backgrounded.
        return onBackground && isAvailable();
    }

    public boolean isAvailable() {
        // Re-seeds startTime only if it is not positive; the constructor normally sets it already.
        if( startTime <= 0 ){
            startTime = System.currentTimeMillis();
        }
        // True when this instance started less than the configured interval after the last
        // background time. Example: interval 60000 and a gap of 30000 gives true, which makes the
        // offer unavailable.
        boolean needCountDown = (startTime - RoomConfig.getInstance().getLastBackgroundTime() < RoomConfig.getInstance().getInterval());
        LogUtils.debug("LimitedGemsHelper", needCountDown + "\n" + finished + "\n" + (UserManager.getInstance().getConfigInfo().getStatus() == 1));
        // All five conditions must hold: outside the interval, not finished, config status 1,
        // network reachable and user flag 1.
        return !needCountDown && !finished
                && UserManager.getInstance().getConfigInfo().getStatus() == 1
                && ApiClient.isNetworkAvailable(SocialApplication.getContext())
                && UserManager.getInstance().getUserInfo().getUserFlag() == 1;
    }

}
