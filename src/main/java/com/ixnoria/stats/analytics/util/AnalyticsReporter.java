/*
 * Uploads a batch of stored analytics events and deletes them from the store once the server
 * confirms. sendCachedEvents reads events from EventStore and stops when offline or empty.
 * postEvents then wraps them with device and user fields into an EventRequest and posts it as
 * JSON. The reply arrives on the Android main thread in onPostResponse or onPostError, and each
 * ends by calling dispose.
 */
package com.ixnoria.stats.analytics.util;

import com.google.gson.Gson;

import com.ixnoria.stats.Logger;
import com.ixnoria.stats.StatsManager;
import com.ixnoria.stats.analytics.bean.AnalyticsEvent;
import com.ixnoria.stats.analytics.info.AppInfo;
import com.ixnoria.stats.analytics.store.EventStore;
import com.ixnoria.stats.network.NetworkManager;
import com.ixnoria.stats.network.model.BaseResponse;
import com.ixnoria.stats.network.model.request.EventCommon;
import com.ixnoria.stats.network.model.request.EventRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @value 事件日志上报
 */
public final class AnalyticsReporter {

    /**
     * Holds the Disposable of the latest upload; each postEvents call overwrites it.
     */
    private Disposable subscription = null;

    private AnalyticsReporter() {
    }

    public void sendEvents() {
        sendCachedEvents(false);
    }

    /**
     * 发送缓存中的事件
     */
    @SuppressWarnings("ConstantConditions")
    public void sendCachedEvents(boolean isOldVersion) {
        List<AnalyticsEvent> events;
        // The old-version path reads every stored event into one request; otherwise EventStore is
        // asked with StatsManager's event limit.
        if (isOldVersion) {
            events = EventStore.getInstance().getAllEvents();
        } else {
            events = EventStore.getInstance().getEvents(StatsManager.getInstance().getEventLimit());
        }
        // 是否有网络或缓存事件
        if (!NetworkManager.isNetworkAvailable(StatsManager.getInstance().getContext()) || events.size() == 0) {
            dispose();
            return;
        }

        postEvents(events);
    }

    /**
     * 请求网络服务器地址
     *
     * @param events 待发送事件
     */
    private void postEvents(final List<AnalyticsEvent> events) {
        try {
            EventRequest eventRequest = new EventRequest();
            final EventCommon eventCommon = new EventCommon();
            eventCommon.setUid(UserUtils.getUid());
            eventCommon.setCountry(AppInfo.getInstance().getCountry());
            eventCommon.setLatitude(AppInfo.getInstance().getLatitude());
            eventCommon.setLongitude(AppInfo.getInstance().getLongitude());
            eventCommon.setNet(NetworkManager.getNetworkType());
            eventCommon.setDid(AppInfo.getInstance().getDeviceId());
            eventRequest.setCommon(eventCommon);
            eventRequest.setEvents(events);

            String request_body = new Gson().toJson(eventRequest);
            RequestBody formBody =
                    RequestBody.create(MediaType.parse("application/json"), request_body);

            // Network work runs on the IO scheduler and both callbacks run on the Android main
            // thread, so they must stay short.
            subscription = NetworkManager.getInstance()
                    .getService()
                    .sendEvent(formBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onPostResponse(events, response),
                            throwable -> onPostError(throwable)
                    );
        } catch (Exception e) {
            // Any exception while building or subscribing is reported to the failure listener and
            // swallowed, and the events stay stored.
            DeviceUtils.reportFailure("postAnalytics catch");
        }
    }

    private void onPostResponse(List events, BaseResponse response) throws Exception {
        // Events are removed only on code 200; any other code leaves them stored, so a later send
        // includes them again.
        if (response != null && response.getCode() == 200) {
            // 上报服务器成功，从队列中移除
            removeEvents(events);
        }
        Logger.log("analytics success");
        dispose();
    }

    private void onPostError(Throwable e) throws Exception {
        // The message carries the current stored count, which still includes this batch because
        // nothing was removed.
        DeviceUtils.reportFailure("http fail ; quantity : " + EventStore.getInstance().getEventCount());
        Logger.log("analytics fail");
        dispose();
    }

    /**
     * 从存储中移除这些事件
     *
     * @param remaining 已上报的事件
     */
    private void removeEvents(List<AnalyticsEvent> remaining) {
        EventStore.getInstance().removeEvents(remaining);
    }

    public void dispose() {
        if (subscription != null && subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }


    /////////////////////////////////////////////////////////////////////////
    // Instance holder
    /////////////////////////////////////////////////////////////////////////

    public static AnalyticsReporter getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily under the JVM's class-initialization rules.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AnalyticsReporter instance = new AnalyticsReporter();
    }

}
