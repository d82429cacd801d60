package com.ixnoria.live.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to the API: its path, headers, form/query parameters and the caller's session. */
public class Call {
    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final String contentType;
    private final Map<String, String> params = new HashMap<>();
    private final Store store;

    Call(String method, String path, String query, Map<String, List<String>> headers, byte[] body,
         String contentType, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.store = store;
        parseForm(query);
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The form or query parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public long longParam(String name, long def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Long.parseLong(v);
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    /** A parameter the call cannot do without: a missing one answers status 400. */
    public String required(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiException(400, "missing " + name);
        }
        return v;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The signed-in caller (from the "token" header), or null without a valid session. */
    public Record userOrNull() {
        String token = header("token");
        Long id = token == null ? null : store.sessions.get(token);
        return id == null ? null : store.user(id);
    }

    /** The signed-in caller; a call without a valid session answers status 401. */
    public Record user() {
        Record user = userOrNull();
        if (user == null) {
            throw new ApiException(401, "not signed in");
        }
        return user;
    }
}
