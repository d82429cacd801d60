/*
 * Parses extension text once in the constructor and answers typed lookups from that object; each
 * getter falls back to a default instead of throwing.
 */
package com.cloud.im.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the extension JSON of a stored message. A missing key gives the type's default (null for a
 * string), unparsable text reads as an empty object.
 */
public class JsonObjectReader {
    private final JSONObject json;

    public JsonObjectReader(String text) {
        JSONObject parsed;
        try {
            // Null text parses as an empty object, and malformed text is caught below, so the
            // reader always holds an object.
            parsed = new JSONObject(text == null ? "{}" : text);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    public String getString(String key) {
        // Both an absent key and an explicit JSON null give null; other values come back in string
        // form, e.g. 5 gives "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getOptString(String key) {
        return json.optString(key, "");
    }

    public String optString(String key) {
        return json.optString(key, "");
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public double getDouble(String key) {
        return json.optDouble(key, 0);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        // A missing or non-array value leaves the list empty; elements that are not strings are
        // converted by optString.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
