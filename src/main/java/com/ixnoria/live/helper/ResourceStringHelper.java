/*
 * Looks up localized display strings at run time by building a resource name from a prefix and a
 * key and resolving it in the app's string resources. Each method handles one prefix: region_,
 * tag_, coin_, topic_, get_coin_ or message_. Each returns an empty string for a null or empty
 * key, or for a name with no matching string.
 */
package com.ixnoria.live.helper;

import android.text.TextUtils;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.ResourceUtils;

import java.util.Locale;

public class ResourceStringHelper {
    public static String getRegionName(String key) {
        // TextUtils.isEmpty covers both null and empty, so toLowerCase below never sees null.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Lowercasing with Locale.ENGLISH keeps the name the same on every device locale; under a
        // Turkish locale "I" would otherwise become a dotless i and miss the resource. Key "US"
        // becomes region_us.
        String region = "region_" + key.toLowerCase(Locale.ENGLISH);
        try {
            // getIdentifier returns 0 when no string has that name, and getString(0) then throws
            // Resources.NotFoundException, which the catch turns into an empty string.
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            region,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTagName(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Same lookup as getRegionName with the tag_ prefix; key "Music" resolves the string named
        // tag_music.
        String tag = "tag_" + key.toLowerCase(Locale.ENGLISH);
        try {
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            tag,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCoinName(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String coin = "coin_" + key.toLowerCase(Locale.ENGLISH);
        try {
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            coin,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTopicName(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String topic = "topic_" + key.toLowerCase(Locale.ENGLISH);
        try {
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            topic,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getGetCoinLabel(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The get_coin_ prefix differs from getCoinName's coin_, so the same key resolves two
        // different strings.
        String coinLabel = "get_coin_" + key.toLowerCase(Locale.ENGLISH);
        try {
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            coinLabel,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMessageName(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String message = "message_" + key.toLowerCase(Locale.ENGLISH);
        try {
            return ResourceUtils.getResources()
                    .getString(ResourceUtils.getResources().getIdentifier(
                            message,
                            "string",
                            SocialApplication.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
