/*
 * Sends the app's analytics reports through one shared instance. Each report starts from the
 * caller's extra fields, then sets type, event, the current user id and the send time over them.
 * The result is turned into JSON with Gson and posted on the RxJava io scheduler without the
 * caller waiting. The Retrofit service is built lazily and kept until the event URL from
 * UserManager changes, so a new URL takes effect with the next report.
 */
package com.ixnoria.live.util;

import com.google.gson.Gson;
import com.ixnoria.live.network.interception.EventService;
import com.ixnoria.live.preferences.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reports what the user does (views a profile, calls, likes …) to the event service of the
 * settings (UserManager.getEventUrl, POST /api/v1/report): one JSON object per action with its
 * type, event, source screen and the other user.
 */
public class BehaviorTracker {
    /**
     * Created eagerly, so there is one instance; the two fields below belong to it and are only
     * touched inside the synchronized service().
     */
    private static final BehaviorTracker instance = new BehaviorTracker();
    private EventService service;
    /**
     * The URL the current service was built for, compared on every call to notice that the event
     * URL changed.
     */
    private String serviceUrl;

    public static BehaviorTracker getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads reporting at once can't both build a client or see
     * half-updated fields. Retrofit's builder accepts only a base URL ending in "/", so the event
     * URL must have that form.
     */
    private synchronized EventService service() {
        String url = UserManager.getInstance().getEventUrl();
        if (service == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(EventService.class);
        }
        return service;
    }

    /** Sends one report; a failed one is dropped. */
    public void reportEvent(String type, String event, Map<String, ?> info) {
        // The extras go in first, so the four fixed keys below overwrite any entries of the same
        // name; for example, info {"type": "x"} is sent with the type argument instead.
        Map<String, Object> body = new HashMap<>();
        if (info != null) {
            body.putAll(info);
        }
        body.put("type", type);
        body.put("event", event);
        body.put("userId", UserManager.getInstance().getUserId());
        body.put("time", System.currentTimeMillis());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
        // Returns at once while the request runs on an io thread. A failure is only printed and is
        // not retried, and the Disposable is not kept, so a sent report can't be cancelled.
        service().sendEvent(request).subscribeOn(Schedulers.io()).subscribe(r -> { }, Throwable::printStackTrace);
    }

    /** The user's action {@code event} on the user {@code targetId}, from the screen {@code source}. */
    public void report(String type, String event, int source, long targetId) {
        Map<String, Object> info = new HashMap<>();
        info.put("source", source);
        info.put("targetId", targetId);
        reportEvent(type, event, info);
    }

    public void trackBehavior(String type, String event, int source, long targetId) {
        report(type, event, source, targetId);
    }

    public void trackEvent(String type, String event, int source, long targetId) {
        report(type, event, source, targetId);
    }

    public void track(String type, String event, int source, long targetId) {
        report(type, event, source, targetId);
    }

    /**
     * Plain events use the fixed type "t_event" and carry no source or targetId, since no extras
     * are passed.
     */
    public void track(String event) {
        reportEvent("t_event", event, null);
    }

    public void trackEvent(String event) {
        reportEvent("t_event", event, null);
    }
}
