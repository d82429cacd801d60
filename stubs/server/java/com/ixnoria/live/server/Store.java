package com.ixnoria.live.server;

import com.cloud.im.proto.PbLiveMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * The server's state, in memory: users, the sign-in accounts that lead to them, sessions, and
 * named lists that the API parts keep their data in.
 */
public class Store {
    private final AtomicLong ids = new AtomicLong(10000);
    /** userId → user record (the fields of the app's UserDetail). */
    public final Map<Long, Record> users = new ConcurrentHashMap<>();
    /** "source:openId" → userId. */
    public final Map<String, Long> accounts = new ConcurrentHashMap<>();
    /** token → userId. */
    public final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** Where voice-room events go out to the room's members: the IM server's room broadcast, once joined (none alone). */
    public volatile Consumer<PbLiveMessage.LiveMsg> roomPush = msg -> { };
    /** Other data by name (e.g. "splash", "report"), each a list of records. */
    private final Map<String, List<Record>> lists = new ConcurrentHashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public List<Record> list(String name) {
        return lists.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    public Record user(long userId) {
        return users.get(userId);
    }

    public Long accountUser(int source, String openId) {
        return accounts.get(source + ":" + openId);
    }

    /** Creates a user signed in by (source, openId) and returns it; it has picked no tags yet. */
    public Record createUser(int source, String openId, Record fields) {
        long id = nextId();
        Record user = new Record().with("userId", id).with("tagIds", new ArrayList<String>());
        user.putAll(fields);
        users.put(id, user);
        accounts.put(source + ":" + openId, id);
        return user;
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public List<Record> copy(String name) {
        return new ArrayList<>(list(name));
    }
}
