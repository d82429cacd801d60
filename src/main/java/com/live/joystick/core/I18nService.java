/*
 * Keeps translated strings per language, loaded from JSON and looked up by language and key.
 * loadStrings merges a "strings" object of language-to-key-to-text maps into an in-memory table.
 * translate returns the stored text or a visible fallback, and translateFormat runs the result
 * through String.format with a locale picked by toLocale. As a Stage, its end hook discards every
 * loaded string.
 */
package com.live.joystick.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.live.joystick.log.Log2;

public class I18nService extends Stage {

    /**
     * Outer key is the language code as it appears in the JSON; the inner map goes from string key
     * to text.
     */
    private Map<String, Map<String, String>> translations;

    I18nService() {
        super();
        translations = new HashMap<>();
    }

    @Override
    void begin() {
    }

    @Override
    void end() {
        translations.clear();
    }

    /**
     * A missing entry never yields null: an unknown language gives "lang:xx" and a known language
     * without the key gives "xx key", so gaps show on screen as well as in the warning log.
     */
    public String translate(final String language, final String key) {
        if (!translations.containsKey(language)) {
            final String TAG = "JKI18nService";
            Log2.warn(TAG, "lang", language, "not found");
            return String.format(Locale.ENGLISH, "lang:%s", language);
        }
        if (!translations.get(language).containsKey(key)) {
            final String TAG = "JKI18nService";
            Log2.warn(TAG, "lang", language, "key", key, "not found");
            return String.format(Locale.ENGLISH, "%s %s", language, key);
        }
        return translations.get(language).get(key);
    }

    /**
     * The fetched text is used as the format pattern, so a stored "Hi %s" with argument "world"
     * yields "Hi world"; an empty stored value returns "" without formatting.
     */
    public String translateFormat(final String language, final String key, Object...args) {
        String s = translate(language, key);
        if (s == null || s.length() == 0) {
            return "";
        } else {
            return String.format(toLocale(language), s, args);
        }
    }

    /**
     * Maps the language codes listed here to a Locale; null, empty or any other code falls back to
     * English, so formatting never receives a null locale.
     */
    static public Locale toLocale(final String language) {
        if (language == null || language.length() == 0) {
            return Locale.ENGLISH;
        }
        Locale l = null;
        if ("en".equals(language)) {
            l = Locale.ENGLISH;
        } else if ("zh_CN".equals(language)) {
            l = Locale.SIMPLIFIED_CHINESE;
        } else if ("zh_TW".equals(language)) {
            l = Locale.TRADITIONAL_CHINESE;
        } else if ("es".equals(language)) {
            l = new Locale("es", "ES");
        } else if ("pt".equals(language)) {
            l = new Locale("pt", "PT");
        } else if ("fr".equals(language)) {
            l = Locale.FRENCH;
        } else if ("tr".equals(language)) {
            l = new Locale("tr");
        } else if ("in".equals(language)) {
            l = new Locale("in");
        } else if ("th".equals(language)) {
            l = new Locale("th");
        } else if ("ar".equals(language)) {
            l = new Locale("ar");
        }
        return l == null ? Locale.ENGLISH : l;
    }

    /**
     * A parse failure or a missing "strings" object is logged and leaves the table unchanged; a
     * missing "metadata" object is tolerated, and metadata is only logged when present.
     */
    public void loadStrings(final String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            final String TAG = "JKI18nService";
            Log2.error(TAG, "unable to parse i18n JSON object");
            return;
        }

        JSONObject metadata = null;
        try {
            metadata = jsonObject.getJSONObject("metadata");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (metadata != null) {
            final String TAG = "JKI18nService";
            Log2.debug(TAG, "metadata", metadata);
        }

        JSONObject strings = null;
        try {
            strings = jsonObject.getJSONObject("strings");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (strings == null) {
            final String TAG = "JKI18nService";
            Log2.error(TAG, "no \"strings\" field in i18n JSON object");
            return;
        }

        // Loads are cumulative: languages already present keep their old keys and gain or
        // overwrite the ones in this JSON. Language values that are not objects and key values
        // that are not strings are skipped.
        Iterator<String> i = strings.keys();
        while (i.hasNext()) {
            String lang = i.next();
            try {
                if (strings.get(lang) instanceof JSONObject) {
                    JSONObject langs = strings.getJSONObject(lang);
                    Map<String, String> map = translations.get(lang);
                    if (map == null) {
                        map = new HashMap<>();
                        translations.put(lang, new HashMap<String, String>());
                    }
                    Iterator<String> langKeys = langs.keys();
                    while (langKeys.hasNext()) {
                        String key = langKeys.next();
                        if (langs.get(key) instanceof String) {
                            map.put(key, langs.getString(key));
                        }
                    }
                    // Storing map here registers every key collected in the loop for this
                    // language, whether map was found or newly made.
                    translations.put(lang, map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
