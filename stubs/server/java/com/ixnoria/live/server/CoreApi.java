package com.ixnoria.live.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The app-core part of the API: sign-in by device id (or another source), registration, the
 * signed-in user, the app config, the splash banner, the stats report and the push reports.
 */
public class CoreApi {
    /** Status of a sign-in whose account has no user yet: the app goes to registration. */
    public static final int NEW_USER = 2000;
    /** Status of a registration for an account that already has a user. */
    public static final int ALREADY_REGISTERED = 2001;

    private final Store store;

    public CoreApi(Store store) {
        this.store = store;
    }

    private Record session(Record user) {
        return new Record().with("token", store.openSession(user.getLong("userId"))).with("user", user);
    }

    @Endpoint("/api/v1/users/socialmedia/login")
    public Object login(Call call) {
        Long userId = store.accountUser(call.intParam("source", 0), call.required("openId"));
        if (userId == null) {
            throw new ApiException(NEW_USER, "not registered");
        }
        return session(store.user(userId));
    }

    @Endpoint("/api/v1/users/socialmedia/new/register")
    public Object register(Call call) {
        int source = call.intParam("source", 0);
        String openId = call.required("openId");
        if (store.accountUser(source, openId) != null) {
            throw new ApiException(ALREADY_REGISTERED, "already registered");
        }
        String images = call.param("imgList", "");
        List<String> album = images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(","));
        Record user = store.createUser(source, openId, new Record()
                .with("userName", call.param("userName", ""))
                .with("age", call.intParam("age", 0))
                .with("sex", call.intParam("sex", 0))
                .with("email", call.param("email", ""))
                .with("headPic", album.isEmpty() ? "" : album.get(0))
                .with("album", album)
                .with("country", call.param("country", call.header("country")))
                .with("diamond", 0)
                .with("coin", 0)
                .with("membership", 0)
                .with("type", 1)
                .with("status", 1));
        return session(user);
    }

    @Endpoint("/api/v1/users/me/userInfo")
    public Object userInfo(Call call) {
        return call.user();
    }

    /** The app config: the stored "config" record (empty until one is stored). */
    @Endpoint("/api/v1/config/info")
    public Object configInfo(Call call) {
        call.user();
        List<Record> config = store.list("config");
        return config.isEmpty() ? new Record() : config.get(config.size() - 1);
    }

    /**
     * The newest active splash banner for the caller's country (a banner without a country is for
     * everyone); none answers a null result.
     */
    @Endpoint("/api/v1/splash/list")
    public Object splash(Call call) {
        String country = call.header("country");
        List<Record> banners = store.list("splash");
        for (int i = banners.size() - 1; i >= 0; i--) {
            Record banner = banners.get(i);
            String bannerCountry = banner.getString("country");
            if (banner.getInt("status") == 1
                    && (bannerCountry == null || bannerCountry.isEmpty() || bannerCountry.equalsIgnoreCase(country))) {
                return banner;
            }
        }
        return null;
    }

    /** The stats events (JSON {"common", "events"}): each event is kept in the "events" list with the common fields. */
    @SuppressWarnings("unchecked")
    @Endpoint("/api/v3/report")
    public Object report(Call call) {
        Record report = new Gson().fromJson(new String(call.body, StandardCharsets.UTF_8), Record.class);
        Object events = report.get("events");
        if (events instanceof List) {
            for (Object event : (List<?>) events) {
                Record stored = new Record().with("common", report.get("common"));
                stored.putAll((Map<String, ?>) event);
                store.list("events").add(stored);
            }
        }
        return null;
    }

    /** A push's arrival or tap (click "true"), kept in the "push" list. */
    @Endpoint("/api/v1/push/report")
    public Object pushReport(Call call) {
        store.list("push").add(new Record().with("id", call.required("id")).with("click", call.param("click", "false")));
        return null;
    }

    /**
     * The signed-in user's push tokens (PushHelper.bindToken, once MiPush registered): each token sent, with the
     * device it came from (network, model, appVersion), is kept in the user's "pushTokens".
     */
    @SuppressWarnings("unchecked")
    @Endpoint("/api/v1/users/bind/token")
    public Object bindToken(Call call) {
        Map<String, Object> tokens = (Map<String, Object>) call.user().computeIfAbsent("pushTokens", k -> new Record());
        for (String name : new String[]{"fcmToken", "huaweiToken", "xiaomiToken", "network", "model", "appVersion"}) {
            if (!call.param(name, "").isEmpty()) {
                tokens.put(name, call.param(name));
            }
        }
        return null;
    }

    /**
     * The gift resources to preload (GiftResourceSync.sync, GiftListResponse): the catalog's gifts that have an
     * effect, and their version, which is the number of such gifts (a new effect makes the app load them again).
     */
    @Endpoint("/api/v1/config/resource/sync")
    public Object resourceSync(Call call) {
        call.user();
        List<Record> effects = giftsWhere(gift -> gift.getString("effect") != null && !gift.getString("effect").isEmpty());
        return new Record().with("giftResVersion", String.valueOf(effects.size())).with("giftRes", effects);
    }

    /** The dynamic (animated, giftType 2) gifts whose effects are preloaded (GiftResourceSync.sync, IMGiftBean list). */
    @Endpoint("/api/v1/gift/dynamic")
    public Object dynamicGifts(Call call) {
        call.user();
        return giftsWhere(gift -> gift.getInt("giftType") == 2);
    }

    private List<Record> giftsWhere(java.util.function.Predicate<Record> test) {
        List<Record> gifts = new ArrayList<>();
        for (Record gift : store.list("giftCatalog")) {
            if (gift.getInt("status") == 1 && test.test(gift)) {
                gifts.add(gift);
            }
        }
        return gifts;
    }

    /** The user's actions (EventService, JSON per action), kept in the "behavior" list. */
    @Endpoint("/api/v1/report")
    public Object behavior(Call call) {
        store.list("behavior").add(new Gson().fromJson(new String(call.body, StandardCharsets.UTF_8), Record.class));
        return null;
    }
}
