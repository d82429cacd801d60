package com.ixnoria.live.server;

import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbLiveMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The voice-room part of the API (/api/v1/voiceroom/*): the room list, topics and prices, a user's
 * own room (create, update, renew), the room, its eight seats, who is in it, gifts sent in it and
 * the contribution ranks. A room is open until its expire time; a price buys its validTime hours.
 */
public class VoiceRoomApi {
    static final int SEATS = 8;
    /** seat/operation's actionType: the IM seat actions' codes (IMLiveRoomSeatAction); 1 to 5 are the owner's. */
    static final int ACTION_LOCK = 1;
    static final int ACTION_UNLOCK = 2;
    static final int ACTION_REMOVE = 3;
    static final int ACTION_CLOSE_MIC = 4;
    static final int ACTION_OPEN_MIC = 5;
    static final int ACTION_TAKE = 6;
    static final int ACTION_LEAVE = 7;
    /** A seat's status as the app's SeatAdapter shows it: empty, locked, taken. */
    static final int SEAT_EMPTY = 0;
    static final int SEAT_LOCKED = 1;
    static final int SEAT_TAKEN = 2;
    /** IMLiveMsgType.LIVE_AUDIO_ROOM_SEAT_ACTION. */
    static final int MSG_SEAT_ACTION = 74;
    static final int NOT_ENOUGH_GEMS = 1003;

    private final Store store;

    public VoiceRoomApi(Store store) {
        this.store = store;
        if (store.list("voiceTopic").isEmpty()) {
            String[] names = {"All", "Chat", "Spiritual", "Love"};
            for (int i = 1; i < names.length; i++) {
                store.list("voiceTopic").add(new Record().with("id", i).with("topicType", i).with("name", names[i])
                        .with("isHot", i == 1 ? 1 : 0).with("status", 1));
            }
            int[][] prices = {{1, 1, 0}, {2, 24, 100}, {3, 168, 500}};
            for (int[] p : prices) {
                store.list("voicePrice").add(new Record().with("id", p[0]).with("validTime", p[1]).with("packageType", p[0])
                        .with("diamond", p[2]).with("status", 1).with("isHot", p[0] == 2 ? 1 : 0).with("unit", 1));
            }
        }
    }

    // ---- helpers ----

    private Record room(long roomId) {
        return store.list("voiceRoom").stream().filter(r -> r.getLong("id") == roomId).findFirst()
                .orElseThrow(() -> new ApiException(404, "no such room"));
    }

    private Record ownRoom(long userId) {
        return store.list("voiceRoom").stream().filter(r -> r.getLong("userId") == userId).findFirst().orElse(null);
    }

    private Record price(int priceId) {
        return store.list("voicePrice").stream().filter(r -> r.getInt("id") == priceId).findFirst()
                .orElseThrow(() -> new ApiException(404, "no such price"));
    }

    /** Takes the price's gems from the user (hosts, type 5, pay nothing) and returns its hours. */
    private int pay(Record me, int priceId) {
        Record p = price(priceId);
        if (me.getInt("type") != 5) {
            if (me.getInt("diamond") < p.getInt("diamond")) {
                throw new ApiException(NOT_ENOUGH_GEMS, "not enough gems");
            }
            me.put("diamond", me.getInt("diamond") - p.getInt("diamond"));
        }
        return p.getInt("validTime");
    }

    private List<Record> online(long roomId) {
        return store.list("voiceOnline").stream().filter(r -> r.getLong("roomId") == roomId).collect(Collectors.toList());
    }

    /** The room's seats, made on first use: once, though the room screen loads its seats and online users at the same time. */
    private synchronized List<Record> seats(long roomId) {
        List<Record> seats = store.list("voiceSeat").stream().filter(r -> r.getLong("roomId") == roomId)
                .sorted(Comparator.comparingInt(r -> r.getInt("seatId"))).collect(Collectors.toList());
        if (seats.isEmpty()) {
            long host = room(roomId).getLong("userId");
            for (int i = 1; i <= SEATS; i++) {
                Record seat = new Record().with("roomId", roomId).with("seatId", i).with("hostId", host)
                        .with("userId", 0L).with("status", 0).with("supportMic", 1);
                store.list("voiceSeat").add(seat);
                seats.add(seat);
            }
        }
        return seats;
    }

    private Record seatView(Record seat) {
        Record r = new Record();
        r.putAll(seat);
        Record user = seat.getLong("userId") == 0 ? null : store.user(seat.getLong("userId"));
        if (user != null) {
            r.put("userInfo", new Record().with("userId", user.getLong("userId")).with("userName", user.getString("userName"))
                    .with("headPic", user.getString("headPic")).with("country", user.getString("country")));
        }
        return r;
    }

    private Record roomView(Record room) {
        Record r = new Record();
        r.putAll(room);
        r.put("total", online(room.getLong("id")).size());
        r.put("expire", Math.max(0, room.getLong("expire") - System.currentTimeMillis()));   // the app counts down the time left
        Record owner = store.user(room.getLong("userId"));
        if (owner != null) {
            r.put("headPic", owner.getString("headPic"));
        }
        return r;
    }

    /**
     * Tells the room's members of a seat change over IM ({@link Store#roomPush}): a seat-action room message from the
     * user who made it, naming the seat and the user on it (for a removal or stand-up, the one who left).
     */
    private void pushSeat(Record seat, long from, int action, long sitter) {
        PbAudioRoomCommon.AudioSeatInfo.Builder info = PbAudioRoomCommon.AudioSeatInfo.newBuilder().setRoomId(seat.getLong("roomId"))
                .setSeatId(seat.getInt("seatId")).setHostId(seat.getLong("hostId")).setStatus(seat.getInt("status"))
                .setSupportMic(seat.getInt("supportMic"));
        Record user = store.user(sitter);
        if (user != null) {
            info.setUserInfo(PbCommon.UserInfo.newBuilder().setUid(sitter).setNickname(String.valueOf(user.getString("userName")))
                    .setAvatar(user.getString("headPic") == null ? "" : user.getString("headPic")));
        }
        Record actor = store.user(from);
        store.roomPush.accept(PbLiveMessage.LiveMsg.newBuilder().setMsgId(UUID.randomUUID().toString()).setRoomId(seat.getLong("roomId"))
                .setFromUin(from).setFromNickname(actor == null ? "" : actor.getString("userName")).setContentType(MSG_SEAT_ACTION)
                .setTimestamp(System.currentTimeMillis()).setContent(PbLiveMessage.AudioRoomSeatAction.newBuilder()
                        .setSeatActionType(action).setSeatInfo(info).build().toByteString()).build());
    }

    private Map<Long, Integer> contributions(long roomId, long since) {
        Map<Long, Integer> sums = new HashMap<>();
        for (Record g : store.list("voiceGift")) {
            if (g.getLong("roomId") == roomId && g.getLong("time") >= since) {
                sums.merge(g.getLong("from"), g.getInt("diamond"), Integer::sum);
            }
        }
        return sums;
    }

    private List<Record> rank(Call call, long since) {
        Map<Long, Integer> sums = contributions(call.longParam("roomId", 0), since);
        List<Record> list = new ArrayList<>();
        sums.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed()).forEach(e -> {
            Record u = store.user(e.getKey());
            list.add(new Record().with("userId", e.getKey()).with("userName", u == null ? "" : u.getString("userName"))
                    .with("headPic", u == null ? "" : u.getString("headPic")).with("contribute", e.getValue())
                    .with("rank", list.size() + 1));
        });
        return list;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = (index - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- endpoints ----

    @Endpoint("/api/v1/voiceroom/feed")
    public Object feed(Call call) {
        call.user();
        int topic = call.intParam("topicType", 0);
        String country = call.param("countryCode", "");
        long now = System.currentTimeMillis();
        List<Record> rooms = store.list("voiceRoom").stream()
                .filter(r -> r.getLong("expire") > now)
                .filter(r -> topic == 0 || r.getInt("topicType") == topic)
                .filter(r -> country.isEmpty() || "GLOBAL".equals(country) || country.equals(r.getString("countryCode")))
                .map(this::roomView).collect(Collectors.toList());
        return new Record().with("roomList", page(rooms, call));
    }

    /** The topics, the caller's own room's topic marked "select" (the edit screen preselects it). */
    @Endpoint("/api/v1/voiceroom/topic/list")
    public Object topics(Call call) {
        Record own = ownRoom(call.user().getLong("userId"));
        return store.list("voiceTopic").stream().map(t -> {
            Record r = new Record();
            r.putAll(t);
            return r.with("select", own != null && own.getInt("topicType") == t.getInt("topicType"));
        }).collect(Collectors.toList());
    }

    @Endpoint("/api/v1/voiceroom/price")
    public Object prices(Call call) {
        call.user();
        return new Record().with("priceList", store.list("voicePrice"));
    }

    @Endpoint("/api/v1/voiceroom/banner/list")
    public Object banners(Call call) {
        call.user();
        return new ArrayList<>();
    }

    @Endpoint("/api/v1/voiceroom/prepare")
    public Object prepare(Call call) {
        Record own = ownRoom(call.user().getLong("userId"));
        return new Record().with("roomId", own == null ? 0L : own.getLong("id")).with("roomType", own == null ? 1 : own.getInt("roomType"))
                .with("topicList", store.list("voiceTopic")).with("gameList", new ArrayList<>());
    }

    @Endpoint("/api/v1/voiceroom/create")
    public Object create(Call call) {
        Record me = call.user();
        if (ownRoom(me.getLong("userId")) != null) {
            throw new ApiException(409, "room already created");
        }
        int hours = pay(me, call.intParam("priceId", 1));
        long now = System.currentTimeMillis();
        Record room = new Record().with("id", store.nextId()).with("userId", me.getLong("userId"))
                .with("name", call.required("name")).with("topicType", call.intParam("topicType", 1))
                .with("gameType", call.intParam("gameType", 0)).with("roomType", call.intParam("roomType", 1))
                .with("status", 1).with("ctime", now).with("utime", now).with("expire", now + hours * 3600_000L)
                .with("validTime", hours).with("countryCode", me.getString("country")).with("score", 0);
        store.list("voiceRoom").add(room);
        return new Record().with("roomId", room.getLong("id")).with("roomType", room.getInt("roomType"));
    }

    /** Renames the own room; a price (the edit screen's add time) also buys its hours. Answers the time left. */
    @Endpoint("/api/v1/voiceroom/room/update")
    public Object update(Call call) {
        Record room = room(call.longParam("roomId", 0));
        Record me = call.user();
        if (room.getLong("userId") != me.getLong("userId")) {
            throw new ApiException(403, "not your room");
        }
        if (call.intParam("priceId", 0) > 0) {
            room.put("expire", Math.max(room.getLong("expire"), System.currentTimeMillis()) + pay(me, call.intParam("priceId", 0)) * 3600_000L);
        }
        room.put("name", call.param("name", room.getString("name")));
        room.put("topicType", call.intParam("topicType", room.getInt("topicType")));
        room.put("gameType", call.intParam("gameType", room.getInt("gameType")));
        room.put("utime", System.currentTimeMillis());
        return Math.max(0, room.getLong("expire") - System.currentTimeMillis());
    }

    @Endpoint("/api/v1/voiceroom/room/renew")
    public Object renew(Call call) {
        Record room = room(call.longParam("roomId", 0));
        int hours = pay(call.user(), call.intParam("priceId", 1));
        room.put("expire", Math.max(room.getLong("expire"), System.currentTimeMillis()) + hours * 3600_000L);
        return room.getLong("expire") - System.currentTimeMillis();
    }

    /** The room, as its screen loads it; the caller is counted in the room from here on. */
    @Endpoint("/api/v1/voiceroom/room/info")
    public Object info(Call call) {
        Record me = call.user();
        Record room = room(call.longParam("roomId", 0));
        long roomId = room.getLong("id");
        if (online(roomId).stream().noneMatch(r -> r.getLong("userId") == me.getLong("userId"))) {
            store.list("voiceOnline").add(new Record().with("roomId", roomId).with("userId", me.getLong("userId")));
        }
        return new Record().with("roomInfo", roomView(room));
    }

    @Endpoint("/api/v1/voiceroom/exitRoom")
    public Object exit(Call call) {
        long userId = call.user().getLong("userId");
        long roomId = call.longParam("roomId", 0);
        store.list("voiceOnline").removeIf(r -> r.getLong("roomId") == roomId && r.getLong("userId") == userId);
        seats(roomId).stream().filter(s -> s.getLong("userId") == userId).forEach(s -> {
            s.with("userId", 0L).put("status", SEAT_EMPTY);
            pushSeat(s, userId, ACTION_LEAVE, userId);
        });
        return "ok";
    }

    @Endpoint("/api/v1/voiceroom/seat/info")
    public Object seatInfo(Call call) {
        call.user();
        return new Record().with("seatList", seats(call.longParam("roomId", 0)).stream().map(this::seatView).collect(Collectors.toList()));
    }

    /**
     * AudioRoomActivity's seat actions (the seat menu's and taking a seat): 6 takes an open seat (leaving any other one),
     * 7 leaves it; the owner's 1 locks an empty seat, 2 unlocks it, 3 removes its user, 4 and 5 close and open its mic.
     * Each change goes to the room's members over IM.
     */
    @Endpoint("/api/v1/voiceroom/seat/operation")
    public Object seatOperation(Call call) {
        long userId = call.user().getLong("userId");
        long roomId = call.longParam("roomId", 0);
        int seatId = call.intParam("seatId", 0);
        int action = call.intParam("actionType", ACTION_TAKE);
        List<Record> seats = seats(roomId);
        Record seat = seats.stream().filter(s -> s.getInt("seatId") == seatId).findFirst()
                .orElseThrow(() -> new ApiException(404, "no such seat"));
        long sitter = seat.getLong("userId");
        if (action < ACTION_TAKE && room(roomId).getLong("userId") != userId) {
            throw new ApiException(403, "not your room");
        }
        if (action == ACTION_TAKE) {
            if (seat.getInt("status") != SEAT_EMPTY && sitter != userId) {
                throw new ApiException(409, "seat taken or locked");
            }
            seats.stream().filter(s -> s != seat && s.getLong("userId") == userId).forEach(s -> {
                s.with("userId", 0L).put("status", SEAT_EMPTY);
                pushSeat(s, userId, ACTION_LEAVE, userId);
            });
            seat.with("userId", userId).with("status", SEAT_TAKEN).put("startTime", System.currentTimeMillis());
            sitter = userId;
        } else if ((action == ACTION_LEAVE && sitter == userId) || (action == ACTION_REMOVE && sitter != 0)) {
            seat.with("userId", 0L).put("status", SEAT_EMPTY);
        } else if ((action == ACTION_LOCK || action == ACTION_UNLOCK) && sitter == 0) {
            seat.put("status", action == ACTION_LOCK ? SEAT_LOCKED : SEAT_EMPTY);
        } else if (action == ACTION_CLOSE_MIC || action == ACTION_OPEN_MIC) {
            seat.put("supportMic", action == ACTION_OPEN_MIC ? 1 : 0);
        } else {
            throw new ApiException(409, "no such change of this seat");
        }
        pushSeat(seat, userId, action, sitter);
        return new Record().with("seatInfo", seatView(seat)).with("actionType", action);
    }

    @Endpoint("/api/v1/voiceroom/online/users")
    public Object onlineUsers(Call call) {
        call.user();
        long roomId = call.longParam("roomId", 0);
        Map<Long, Integer> sums = contributions(roomId, 0);
        List<Record> seats = seats(roomId);
        List<Record> users = online(roomId).stream().map(r -> store.user(r.getLong("userId"))).filter(u -> u != null)
                .map(u -> new Record().with("userId", u.getLong("userId")).with("userName", u.getString("userName"))
                        .with("headPic", u.getString("headPic")).with("age", u.getInt("age"))
                        .with("contribute", sums.getOrDefault(u.getLong("userId"), 0))
                        .with("isSeat", seats.stream().anyMatch(s -> s.getLong("userId") == u.getLong("userId"))))
                .collect(Collectors.toList());
        return new Record().with("onlineUsers", page(users, call)).with("total", users.size());
    }

    @Endpoint("/api/v1/voiceroom/user/info")
    public Object userInfo(Call call) {
        call.user();
        long roomId = call.longParam("roomId", 0);
        Record u = store.user(call.longParam("userId", 0));
        if (u == null) {
            throw new ApiException(404, "no such user");
        }
        long id = u.getLong("userId");
        return new Record().with("userId", id).with("userName", u.getString("userName")).with("headPic", u.getString("headPic"))
                .with("userType", u.getInt("type")).with("contribute", contributions(roomId, 0).getOrDefault(id, 0))
                .with("host", room(roomId).getLong("userId") == id)
                .with("sit", seats(roomId).stream().anyMatch(s -> s.getLong("userId") == id));
    }

    @Endpoint("/api/v1/voiceroom/switch")
    public Object switchGame(Call call) {
        Record room = room(call.longParam("roomId", 0));
        room.put("gameType", call.intParam("switch", 0) == 1 ? call.intParam("gameType", 0) : 0);
        return "ok";
    }

    @Endpoint("/api/v1/voiceroom/gift/list")
    public Object giftList(Call call) {
        call.user();
        return new Record().with("giftList", store.list("giftCatalog"));
    }

    /** One gift of num to each receiver (comma-separated user ids); hosts send for free. */
    @Endpoint("/api/v1/voiceroom/gift/send")
    public Object sendGift(Call call) {
        Record me = call.user();
        long roomId = room(call.longParam("roomId", 0)).getLong("id");
        String giftId = call.required("giftId");
        Record gift = store.list("giftCatalog").stream().filter(g -> giftId.equals(g.getString("id"))).findFirst()
                .orElseThrow(() -> new ApiException(404, "no such gift"));
        String[] receivers = call.required("receiver").split(",");
        int num = Math.max(1, call.intParam("num", 1));
        int cost = gift.getInt("diamond") * num * receivers.length;
        if (me.getInt("type") != 5) {
            if (me.getInt("diamond") < cost) {
                throw new ApiException(NOT_ENOUGH_GEMS, "not enough gems");
            }
            me.put("diamond", me.getInt("diamond") - cost);
        }
        for (String to : receivers) {
            store.list("voiceGift").add(new Record().with("roomId", roomId).with("from", me.getLong("userId"))
                    .with("to", Long.parseLong(to.trim())).with("giftId", giftId).with("num", num)
                    .with("diamond", gift.getInt("diamond") * num).with("time", System.currentTimeMillis()));
        }
        return "ok";
    }

    @Endpoint("/api/v1/voiceroom/gift/record")
    public Object records(Call call) {
        call.user();
        long roomId = call.longParam("roomId", 0);
        List<Record> list = new ArrayList<>();
        List<Record> gifts = store.list("voiceGift").stream().filter(g -> g.getLong("roomId") == roomId).collect(Collectors.toList());
        for (int i = gifts.size() - 1; i >= 0; i--) {
            Record g = gifts.get(i);
            Record from = store.user(g.getLong("from"));
            Record to = store.user(g.getLong("to"));
            Record gift = store.list("giftCatalog").stream().filter(c -> g.getString("giftId").equals(c.getString("id"))).findFirst().orElse(new Record());
            list.add(new Record().with("userId", g.getLong("from")).with("fromUserName", from == null ? "" : from.getString("userName"))
                    .with("toUserName", to == null ? "" : to.getString("userName")).with("headPic", from == null ? "" : from.getString("headPic"))
                    .with("giftIcon", gift.getString("image")).with("giftNum", g.getInt("num")).with("time", g.getLong("time")));
        }
        return new Record().with("record", page(list, call));
    }

    @Endpoint("/api/v1/voiceroom/rank/daily")
    public Object daily(Call call) {
        call.user();
        return page(rank(call, System.currentTimeMillis() - 24 * 3600_000L), call);
    }

    @Endpoint("/api/v1/voiceroom/rank/weekly")
    public Object weekly(Call call) {
        call.user();
        return page(rank(call, System.currentTimeMillis() - 7 * 24 * 3600_000L), call);
    }
}
