package com.ixnoria.live.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home tabs and profiles part of the API: the hot, nearby, square, plaza, live and goddess lists
 * (the stored users other than the caller and those the caller blocked), follows, profiles, reports
 * and blocks, gifts and their ranks, the heartbeat and fast matches, announcements, banners and the
 * short videos with their unlocks. Users of type 5 are hosts, type 1 members; membership 1 is VIP.
 */
public class FeedApi {
    /** Free short-video unlocks a member has per day. */
    static final int DAILY_UNLOCKS = 3;
    /** Heartbeat spins a member has per day. */
    static final int DAILY_SPINS = 3;
    static final int NOT_ENOUGH_GEMS = 1002;
    static final int NO_UNLOCKS_LEFT = 1003;

    private final Store store;

    public FeedApi(Store store) {
        this.store = store;
        if (store.list("country").isEmpty()) {
            country(0, "", "Global", true);
            country(1, "IN", "India", true);
            country(2, "ID", "Indonesia", false);
            country(3, "US", "United States", false);
            gift("1", "Rose", 19);
            gift("2", "Heart", 39);
            gift("3", "Ring", 99);
            gift("4", "Crown", 499);
        }
    }

    private void country(int id, String code, String name, boolean free) {
        store.list("country").add(new Record().with("countryId", id).with("countryCode", code)
                .with("countryName", name).with("englishName", name).with("free", free).with("status", 1));
    }

    private void gift(String id, String name, int diamond) {
        store.list("giftCatalog").add(new Record().with("id", id).with("name", name).with("diamond", diamond)
                .with("image", "").with("giftType", 0).with("status", 1));
    }

    // ---- helpers ----

    private static boolean vip(Record user) {
        return user.getInt("membership") == 1;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private boolean follows(long from, long to) {
        return store.list("follow").stream().anyMatch(r -> r.getLong("userId") == from && r.getLong("concernUserId") == to);
    }

    private boolean blocked(Record me, Record other) {
        return blocked(me.getLong("userId"), other.getLong("userId"));
    }

    /** Whether user a blocked user b (users/pullBlack): also the IM server's check before it delivers b's chat to a. */
    public boolean blocked(long a, long b) {
        return store.list("block").stream().anyMatch(r -> r.getLong("userId") == a && r.getLong("blockUserId") == b);
    }

    /** The stored users the caller may see: not the caller, not blocked, newest first. */
    private List<Record> others(Record me) {
        List<Record> list = store.users.values().stream()
                .filter(u -> u.getLong("userId") != me.getLong("userId") && !blocked(me, u))
                .sorted(Comparator.comparingLong((Record u) -> u.getLong("userId")).reversed())
                .collect(Collectors.toList());
        return list;
    }

    private static List<Record> hosts(List<Record> users, boolean hosts) {
        return users.stream().filter(u -> (u.getInt("type") == 5) == hosts).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, Call call) {
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = (index - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private boolean online(Record u) {
        return !Boolean.FALSE.equals(u.get("isOnLine"));
    }

    /** A user as the lists show it; {@code intOnline} for the beans that read isOnLine as a number. */
    private Record view(Record u, Record me, boolean intOnline) {
        String pic = u.getString("headPic");
        Object album = u.get("album");
        return new Record().with("userId", u.getLong("userId")).with("userName", u.getString("userName"))
                .with("headPic", pic).with("realPic", pic).with("age", u.getInt("age")).with("sex", u.getInt("sex"))
                .with("country", u.getString("country")).with("countryCode", u.getString("country"))
                .with("nationalFlag", u.getString("nationalFlag")).with("type", u.getInt("type"))
                .with("membership", u.getInt("membership")).with("diamond", u.getInt("diamond"))
                .with("voiceUrl", u.getString("voiceUrl")).with("videoUrl", u.getString("videoUrl"))
                .with("album", album instanceof List ? album : new ArrayList<>())
                .with("isOnLine", intOnline ? (online(u) ? 1 : 0) : online(u))
                .with("isLiked", me != null && follows(me.getLong("userId"), u.getLong("userId")))
                .with("isSayHi", me != null && saidHi(me.getLong("userId"), u.getLong("userId")) ? 1 : 0);
    }

    private boolean saidHi(long from, long to) {
        return store.list("sayHi").stream().anyMatch(r -> r.getLong("userId") == from && r.getLong("toUserId") == to);
    }

    /** A hi sent in a chat (the IM server's hi messages): recorded once, so the lists and profiles answer isSayHi. */
    public void sayHi(long from, long to) {
        if (!saidHi(from, to)) {
            store.list("sayHi").add(new Record().with("userId", from).with("toUserId", to).with("time", System.currentTimeMillis()));
        }
    }

    private List<Record> views(List<Record> users, Record me, boolean intOnline) {
        return users.stream().map(u -> view(u, me, intOnline)).collect(Collectors.toList());
    }

    private Record countryOf(int countryId) {
        return store.list("country").stream().filter(c -> c.getInt("countryId") == countryId).findFirst().orElse(null);
    }

    private List<Record> inCountry(List<Record> users, String code) {
        if (code == null || code.isEmpty() || "GLOBAL".equalsIgnoreCase(code)) {
            return users;
        }
        return users.stream().filter(u -> code.equalsIgnoreCase(u.getString("country"))).collect(Collectors.toList());
    }

    // ---- lists ----

    @Endpoint("/api/v1/country/list")
    public Object countries(Call call) {
        Record me = call.user();
        return store.list("country").stream().map(c -> {
            Record r = new Record();
            r.putAll(c);
            r.put("open", Boolean.TRUE.equals(c.get("free")) || vip(me));
            return r;
        }).collect(Collectors.toList());
    }

    @Endpoint("/api/v1/feed/hotList")
    public Object hotList(Call call) {
        Record me = call.user();
        Record country = countryOf(call.intParam("countryId", 0));
        if (country != null && !Boolean.TRUE.equals(country.get("free")) && !vip(me)) {
            throw new ApiException(403, "country for VIP only", new Record().with("feedUserInfoVos", new ArrayList<>()).with("country", country));
        }
        List<Record> users = inCountry(hosts(others(me), true), country == null ? "" : country.getString("countryCode"));
        return new Record().with("feedUserInfoVos", views(page(users, call), me, false)).with("country", country);
    }

    @Endpoint("/api/v1/feed/nearList")
    public Object nearList(Call call) {
        Record me = call.user();
        List<Record> near = inCountry(others(me), me.getString("country"));
        near.sort(Comparator.comparingDouble(u -> km(me, u)));
        List<Record> list = new ArrayList<>();
        for (Record u : page(near, call)) {
            list.add(view(u, me, false).with("distance", Math.round(km(me, u) * 10) / 10.0));
        }
        return list;
    }

    /** The distance in km between two users' stored positions ("latitude", "longitude" in degrees; none is 0, 0). */
    private static double km(Record a, Record b) {
        double lat1 = Math.toRadians(degrees(a, "latitude")), lat2 = Math.toRadians(degrees(b, "latitude"));
        double lng = Math.toRadians(degrees(b, "longitude") - degrees(a, "longitude"));
        return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng)));
    }

    private static double degrees(Record user, String key) {
        return Double.parseDouble(String.valueOf(user.getOrDefault(key, 0)));
    }

    @Endpoint("/api/v1/square/list")
    public Object square(Call call) {
        Record me = call.user();
        int type = call.intParam("type", 0);
        List<Record> users = others(me);
        if (type == 1) {
            users = users.stream().filter(FeedApi::vip).collect(Collectors.toList());
        } else if (type == 3) {
            users = hosts(users, true);
        } else {
            users = users.stream().filter(u -> !vip(u)).collect(Collectors.toList());
        }
        return views(page(users, call), me, false);
    }

    @Endpoint("/api/v1/square/anchorList")
    public Object anchorList(Call call) {
        Record me = call.user();
        return views(page(inCountry(hosts(others(me), true), call.param("countryCode")), call), me, false);
    }

    @Endpoint("/api/v1/square/richList")
    public Object richList(Call call) {
        Record me = call.user();
        List<Record> rich = hosts(others(me), false);
        rich.sort(Comparator.comparingLong((Record u) -> sent(u.getLong("userId"), 0)).reversed());
        return views(page(rich, call), me, false);
    }

    /** The countries of the stored hosts, as the plaza and the live list name them. */
    @Endpoint("/api/v1/square/country/list")
    public Object squareCountries(Call call) {
        Record me = call.user();
        List<Record> list = new ArrayList<>();
        list.add(new Record().with("countryCode", "GLOBAL").with("countryName", "Global"));
        for (Record c : store.list("country")) {
            String code = c.getString("countryCode");
            if (!code.isEmpty() && !inCountry(hosts(others(me), true), code).isEmpty()) {
                list.add(new Record().with("countryCode", code).with("countryName", c.getString("countryName")));
            }
        }
        return list;
    }

    @Endpoint("/api/v1/streaming/country/list")
    public Object liveCountries(Call call) {
        return squareCountries(call);
    }

    /** Hosts now live (a "live" flag on their record), by country. */
    @Endpoint("/api/v1/streaming/feed")
    public Object liveFeed(Call call) {
        Record me = call.user();
        List<Record> live = hosts(others(me), true).stream().filter(u -> Boolean.TRUE.equals(u.get("live")))
                .collect(Collectors.toList());
        return views(page(inCountry(live, call.param("countryCode")), call), me, true);
    }

    @Endpoint("/api/v1/streaming/start")
    public Object startLive(Call call) {
        Record me = call.user();
        if (me.getInt("type") != 5) {
            throw new ApiException(403, "only hosts go live");
        }
        me.put("live", true);
        return new Record().with("streamId", store.nextId());
    }

    /** A live host the caller does not follow yet, to invite the viewer of a profile. */
    @Endpoint("/api/v1/streaming/recommend")
    public Object recommend(Call call) {
        Record me = call.user();
        String anchorId = call.param("anchorId", "");
        return hosts(others(me), true).stream()
                .filter(u -> Boolean.TRUE.equals(u.get("live")) && !String.valueOf(u.getLong("userId")).equals(anchorId))
                .findFirst().map(u -> view(u, me, true)).orElse(null);
    }

    /** Online hosts to invite (AnchorInviteHelper.inviteAnchor), those the caller does not follow first; up to ten. */
    @Endpoint("/api/v1/users/recommend")
    public Object inviteHosts(Call call) {
        Record me = call.user();
        return hosts(others(me), true).stream().filter(this::online)
                .sorted(Comparator.comparing((Record u) -> follows(me.getLong("userId"), u.getLong("userId"))))
                .limit(10).map(u -> view(u, me, true)).collect(Collectors.toList());
    }

    /** Hosts by the gifts they received, most first. */
    @Endpoint("/api/v1/users/anchor/goddessWall")
    public Object goddessWall(Call call) {
        Record me = call.user();
        List<Record> hosts = hosts(others(me), true);
        hosts.sort(Comparator.comparingLong((Record u) -> received(u.getLong("userId"), 0)).reversed());
        return views(page(hosts, call), me, false);
    }

    @Endpoint("/api/v1/banner/list")
    public Object banners(Call call) {
        call.user();
        int position = call.intParam("position", 0);
        return store.list("banner").stream().filter(b -> b.getInt("position") == position).collect(Collectors.toList());
    }

    @Endpoint("/api/v1/message/list")
    public Object announcements(Call call) {
        call.user();
        int userType = call.intParam("userType", 0);
        List<Record> list = store.list("announcement").stream()
                .filter(a -> a.getInt("userType") == 0 || a.getInt("userType") == userType)
                .sorted(Comparator.comparingLong((Record a) -> a.getLong("ctime")).reversed())
                .collect(Collectors.toList());
        return page(list, call);
    }

    // ---- follows ----

    @Endpoint("/api/v1/concern/createConcerns")
    public Object follow(Call call) {
        Record me = call.user();
        long to = Long.parseLong(call.required("concernUserId"));
        if (store.user(to) == null) {
            throw new ApiException(404, "no such user");
        }
        if (!follows(me.getLong("userId"), to)) {
            store.list("follow").add(new Record().with("userId", me.getLong("userId")).with("concernUserId", to)
                    .with("time", System.currentTimeMillis()));
        }
        return "ok";
    }

    @Endpoint("/api/v1/concern/removeConcerns")
    public Object unfollow(Call call) {
        Record me = call.user();
        long to = Long.parseLong(call.required("concernUserId"));
        store.list("follow").removeIf(r -> r.getLong("userId") == me.getLong("userId") && r.getLong("concernUserId") == to);
        return "ok";
    }

    @Endpoint("/api/v1/concern/likedList")
    public Object likedList(Call call) {
        Record me = call.user();
        List<Record> liked = store.list("follow").stream().filter(r -> r.getLong("userId") == me.getLong("userId"))
                .map(r -> store.user(r.getLong("concernUserId"))).filter(u -> u != null).collect(Collectors.toList());
        return views(page(liked, call), me, false);
    }

    @Endpoint("/api/v1/concern/likedMeList")
    public Object likedMeList(Call call) {
        Record me = call.user();
        List<Record> fans = store.list("follow").stream().filter(r -> r.getLong("concernUserId") == me.getLong("userId"))
                .map(r -> store.user(r.getLong("userId"))).filter(u -> u != null).collect(Collectors.toList());
        return new Record().with("concernUserInfos", views(page(fans, call), me, false)).with("likedMeCount", fans.size())
                .with("newLikedMeCount", 0);
    }

    // ---- profiles, reports, blocks ----

    @Endpoint("/api/v1/users/userInfo")
    public Object profile(Call call) {
        Record me = call.user();
        Record u = store.user(Long.parseLong(call.required("userId")));
        if (u == null) {
            throw new ApiException(404, "no such user");
        }
        Record r = view(u, me, false);
        store.list("profileViews").add(new Record().with("userId", me.getLong("userId")).with("viewedId", u.getLong("userId")).with("time", System.currentTimeMillis()));
        r.put("userType", u.getInt("type"));
        r.put("description", u.getString("description"));
        r.put("likeMeCount", store.list("follow").stream().filter(f -> f.getLong("concernUserId") == u.getLong("userId")).count());
        r.put("pullBlack", blocked(me, u));
        r.put("tags", new ArrayList<>());
        List<Record> gifts = new ArrayList<>();
        for (Map.Entry<String, Long> e : giftsOf(u.getLong("userId"), "RECEIVE").entrySet()) {
            Record g = giftById(e.getKey());
            gifts.add(new Record().with("giftId", Integer.parseInt(e.getKey())).with("num", e.getValue())
                    .with("giftImage", g == null ? "" : g.getString("image"))
                    .with("diamond", String.valueOf(g == null ? 0 : g.getInt("diamond"))));
        }
        r.put("receivedGifts", gifts);
        return r;
    }

    @Endpoint("/api/v1/report/add")
    public Object report(Call call) {
        Record me = call.user();
        String description = call.param("description", "");
        if (call.intParam("reportType", 0) == 4 && description.trim().isEmpty()) {
            throw new ApiException(400, "empty report");
        }
        store.list("userReport").add(new Record().with("userId", me.getLong("userId"))
                .with("reportUserId", Long.parseLong(call.required("userId"))).with("description", description)
                .with("reportType", call.intParam("reportType", 0)).with("time", System.currentTimeMillis()));
        return "ok";
    }

    /** Unblocks (type 1, as the app sends for a user already blocked) or blocks (any other type) a user. */
    @Endpoint("/api/v1/users/pullBlack")
    public Object block(Call call) {
        Record me = call.user();
        long other = Long.parseLong(call.required("userId"));
        store.list("block").removeIf(r -> r.getLong("userId") == me.getLong("userId") && r.getLong("blockUserId") == other);
        if (call.intParam("type", 0) != 1) {
            store.list("block").add(new Record().with("userId", me.getLong("userId")).with("blockUserId", other));
        }
        return "ok";
    }

    // ---- gifts and ranks ----

    private Record giftById(String id) {
        return store.list("giftCatalog").stream().filter(g -> g.getString("id").equals(id)).findFirst().orElse(null);
    }

    @Endpoint("/api/v1/gift/all/list")
    public Object giftList(Call call) {
        call.user();
        return new Record().with("giftList", store.copy("giftCatalog"));
    }

    /** Sends a gift: its gems leave the sender's balance and count for both users' ranks. */
    @Endpoint("/api/v1/gift/send")
    public Object sendGift(Call call) {
        Record me = call.user();
        Record gift = giftById(call.required("giftId"));
        Record to = store.user(Long.parseLong(call.required("toUserId")));
        if (gift == null || to == null) {
            throw new ApiException(404, "no such gift or user");
        }
        if (!charge(me, to, gift, 1)) {
            throw new ApiException(NOT_ENOUGH_GEMS, "not enough gems");
        }
        return "ok";
    }

    /** A gift sent in a chat (the IM server's gift messages): charged and counted as gift/send; false when it can't be. */
    public boolean chatGift(long from, long to, String giftId, int num) {
        Record me = store.user(from), receiver = store.user(to), gift = giftById(giftId);
        return me != null && receiver != null && gift != null && charge(me, receiver, gift, Math.max(1, num));
    }

    /** Takes the gifts' gems from a sender other than a host and records them; false when the gems fall short. */
    private boolean charge(Record me, Record to, Record gift, int num) {
        int price = gift.getInt("diamond");
        if (me.getInt("type") != 5) {
            if (me.getInt("diamond") < price * num) {
                return false;
            }
            me.put("diamond", me.getInt("diamond") - price * num);
        }
        recordGift(me.getLong("userId"), to.getLong("userId"), gift.getString("id"), num, price);
        return true;
    }

    /** Records a sent gift. */
    public void recordGift(long from, long to, String giftId, int num, int diamond) {
        store.list("giftSent").add(new Record().with("from", from).with("to", to).with("giftId", giftId)
                .with("num", num).with("diamond", diamond * num).with("time", System.currentTimeMillis()));
    }

    private long since(int days) {
        return days == 0 ? 0 : System.currentTimeMillis() - days * 24L * 3600 * 1000;
    }

    private long received(long userId, int days) {
        long from = since(days);
        return store.list("giftSent").stream().filter(g -> g.getLong("to") == userId && g.getLong("time") >= from)
                .mapToLong(g -> g.getLong("diamond")).sum();
    }

    private long sent(long userId, int days) {
        long from = since(days);
        return store.list("giftSent").stream().filter(g -> g.getLong("from") == userId && g.getLong("time") >= from)
                .mapToLong(g -> g.getLong("diamond")).sum();
    }

    /** Gift id → count that the user received ("RECEIVE") or gave (otherwise). */
    private Map<String, Long> giftsOf(long userId, String type) {
        boolean receive = "RECEIVE".equals(type);
        Map<String, Long> counts = new HashMap<>();
        for (Record g : store.list("giftSent")) {
            if ((receive ? g.getLong("to") : g.getLong("from")) == userId) {
                counts.merge(g.getString("giftId"), g.getLong("num"), Long::sum);
            }
        }
        return counts;
    }

    @Endpoint("/api/v1/gift/userinfo")
    public Object userGifts(Call call) {
        call.user();
        List<Record> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : giftsOf(Long.parseLong(call.required("userId")), call.param("type", "RECEIVE")).entrySet()) {
            Record g = giftById(e.getKey());
            list.add(new Record().with("giftId", Integer.parseInt(e.getKey())).with("num", e.getValue())
                    .with("giftImage", g == null ? "" : g.getString("image")).with("diamond", g == null ? 0 : g.getInt("diamond")));
        }
        return list;
    }

    /** The users who gave the user ("RECEIVE") or got from the user (otherwise) one gift, most first. */
    @Endpoint("/api/v1/gift/rank/user")
    public Object giftUsers(Call call) {
        Record me = call.user();
        long userId = Long.parseLong(call.required("userId"));
        boolean receive = "RECEIVE".equals(call.param("type", "RECEIVE"));
        String giftId = call.param("giftId", "");
        Map<Long, Long> counts = new HashMap<>();
        for (Record g : store.list("giftSent")) {
            if ((receive ? g.getLong("to") : g.getLong("from")) == userId && (giftId.isEmpty() || giftId.equals(g.getString("giftId")))) {
                counts.merge(receive ? g.getLong("from") : g.getLong("to"), g.getLong("num"), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        List<Record> list = new ArrayList<>();
        int rank = 0;
        for (Map.Entry<Long, Long> e : sorted) {
            Record u = store.user(e.getKey());
            if (u != null) {
                list.add(view(u, me, false).with("giftNum", e.getValue()).with("rank", ++rank));
            }
        }
        return page(list, call);
    }

    /** A rank by gift gems: {@code received} for hosts (charmers), else for senders (heroes). */
    private Object rank(Call call, boolean received, int days) {
        Record me = call.user();
        List<Record> users = new ArrayList<>(store.users.values());
        Map<Long, Long> score = new HashMap<>();
        for (Record u : users) {
            score.put(u.getLong("userId"), received ? received(u.getLong("userId"), days) : sent(u.getLong("userId"), days));
        }
        List<Record> ranked = users.stream().filter(u -> score.get(u.getLong("userId")) > 0)
                .sorted(Comparator.comparingLong((Record u) -> score.get(u.getLong("userId"))).reversed())
                .collect(Collectors.toList());
        List<Record> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Record u = ranked.get(i);
            rows.add(view(u, me, false).with("rank", i + 1).with("score", score.get(u.getLong("userId"))));
        }
        int myRank = ranked.indexOf(me) + 1;
        Record mine = new Record().with("userId", me.getLong("userId")).with("userName", me.getString("userName"))
                .with("headPic", me.getString("headPic")).with("age", me.getInt("age")).with("rank", myRank)
                .with("score", score.getOrDefault(me.getLong("userId"), 0L));
        return new Record().with("userRank", mine).with("rank_list", page(rows, call));
    }

    @Endpoint("/api/v1/rank/anchor/daily")
    public Object charmersDaily(Call call) {
        return rank(call, true, 1);
    }

    @Endpoint("/api/v1/rank/anchor/weekly")
    public Object charmersWeekly(Call call) {
        return rank(call, true, 7);
    }

    @Endpoint("/api/v1/rank/minor/daily")
    public Object herosDaily(Call call) {
        return rank(call, false, 1);
    }

    @Endpoint("/api/v1/rank/minor/weekly")
    public Object herosWeekly(Call call) {
        return rank(call, false, 7);
    }

    // ---- matches ----

    private long usedToday(String list, Record me) {
        return store.list(list).stream().filter(r -> r.getLong("userId") == me.getLong("userId") && today().equals(r.getString("day"))).count();
    }

    /**
     * Up to three online hosts for the heartbeat spin. A member has a few spins a day (remainingTimes
     * -1 once they are used up, and no hosts); a VIP any.
     */
    @Endpoint("/api/v1/beckoning/start")
    public Object heartbeat(Call call) {
        Record me = call.user();
        long left = vip(me) ? Long.MAX_VALUE : DAILY_SPINS - usedToday("spin", me);
        if (left <= 0) {
            return new Record().with("remainingTimes", -1).with("heartbeatResponses", new ArrayList<>()).with("isShow", false);
        }
        List<Record> hosts = hosts(others(me), true).stream().filter(this::online).collect(Collectors.toList());
        Collections.shuffle(hosts);
        List<Record> picked = views(hosts.subList(0, Math.min(3, hosts.size())), me, false);
        if (!vip(me) && !picked.isEmpty()) {
            store.list("spin").add(new Record().with("userId", me.getLong("userId")).with("day", today()));
            left--;
        }
        return new Record().with("remainingTimes", vip(me) ? 999 : left).with("heartbeatResponses", picked)
                .with("isShow", false);
    }

    /**
     * A host's quick call or the fact/match link's match (FactMatchActivity.fastMatch): one online user of the other
     * side at random (a member for a host, a host for a member), or no result while none is free.
     */
    @Endpoint("/api/v1/feed/fastmatch")
    public Object fastMatch(Call call) {
        Record me = call.user();
        return match(me, me.getInt("type") != 5);
    }

    /** A VIP member's fast match (FactMatchActivity.userFastMatch): one online host at random, or no result. */
    @Endpoint("/api/v1/users/fastmatch")
    public Object userFastMatch(Call call) {
        return match(call.user(), true);
    }

    private Object match(Record me, boolean host) {
        List<Record> candidates = hosts(others(me), host).stream().filter(this::online).collect(Collectors.toList());
        if (candidates.isEmpty()) {
            return null;
        }
        Record u = candidates.get((int) (Math.random() * candidates.size()));
        return view(u, me, false);
    }

    // ---- short videos ----

    private boolean unlocked(Record me, long userId) {
        return store.list("unlock").stream().anyMatch(r -> r.getLong("userId") == me.getLong("userId") && r.getLong("anchorId") == userId);
    }

    private int unlocksLeft(Record me) {
        return (int) Math.max(0, DAILY_UNLOCKS - usedToday("unlock", me));
    }

    /** Users with a video; a video stays locked for a member who has not unlocked it, never for a VIP. */
    @Endpoint("/api/v1/shortVideo/feed")
    public Object shortVideos(Call call) {
        Record me = call.user();
        List<Record> withVideo = others(me).stream().filter(u -> u.getString("videoUrl") != null && !u.getString("videoUrl").isEmpty())
                .collect(Collectors.toList());
        List<Record> list = new ArrayList<>();
        for (Record u : page(withVideo, call)) {
            Record v = view(u, me, false);
            v.put("isSayHi", false);
            v.put("imgUrl", u.getString("headPic"));
            v.put("isLock", !vip(me) && !unlocked(me, u.getLong("userId")));
            list.add(v);
        }
        return new Record().with("unLockTimes", vip(me) ? 0 : unlocksLeft(me)).with("list", list);
    }

    /** Unlocks one user's video with one of the caller's daily unlocks; none left answers 1003. */
    @Endpoint("/api/v1/shortVideo/unlock")
    public Object unlockVideo(Call call) {
        Record me = call.user();
        long anchorId = Long.parseLong(call.required("anchorId"));
        Record u = store.user(anchorId);
        if (u == null || u.getString("videoUrl") == null) {
            throw new ApiException(404, "no such video");
        }
        if (!vip(me) && !unlocked(me, anchorId)) {
            if (unlocksLeft(me) <= 0) {
                throw new ApiException(NO_UNLOCKS_LEFT, "no unlocks left");
            }
            store.list("unlock").add(new Record().with("userId", me.getLong("userId")).with("anchorId", anchorId).with("day", today()));
        }
        return u.getString("videoUrl");
    }
}
