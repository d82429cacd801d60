package com.ixnoria.live.server;

import java.util.LinkedHashMap;

/** One stored object (user, banner, …): its JSON fields by name, in the shape the app's beans read. */
public class Record extends LinkedHashMap<String, Object> {

    public Record with(String key, Object value) {
        put(key, value);
        return this;
    }

    public long getLong(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString());
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }
}
