/*
 * Collects key/value pairs into one JSONObject and hands that same object out from build(); each
 * put returns the builder so calls can be chained.
 */
package com.cloud.im.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the extension JSON of a stored message; build().toString() is the JSON text.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            // A null value is stored as JSONObject.NULL, so the key stays present and serializes
            // as null.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    public JsonBuilder put(String key, ArrayList<String> values) {
        return put(key, (Object) new JSONArray(values == null ? new ArrayList<String>() : values));
    }

    public JSONObject build() {
        return json;
    }
}
