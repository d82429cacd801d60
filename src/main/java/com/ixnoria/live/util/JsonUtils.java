package com.ixnoria.live.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** JSON text → object (Gson); null for empty or malformed text. */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        // Null and empty text never reach Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The JSON text "null" also gives null.
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
