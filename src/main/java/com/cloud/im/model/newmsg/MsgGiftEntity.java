/*
 * Carries a sent gift's payload and the GiftType codes that both gift payloads share. The row
 * constructor reads twelve values from the entity's extension JSON and toJson writes the same
 * twelve keys back, so a reload restores them; userInfo is outside that mapping. GiftType maps
 * stored ints to constants and falls back to UNKNOWN.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

import java.io.Serializable;

public class MsgGiftEntity extends ExtensionData {
    public MsgGiftEntity() {
    }

    /**
     * super throws on a null row before the JSON is read. With empty extension JSON every field
     * keeps its default of 0, false or null.
     */
    public MsgGiftEntity(ChatMessageEntity messagePO) {
        super(messagePO);
        if (ValueChecks.isNotEmptyString(messagePO.getExtensionData())) {
            JsonObjectReader jsonObjectReader = new JsonObjectReader(messagePO.getExtensionData());
            this.diamond = jsonObjectReader.getInt("diamond");
            this.giftId = jsonObjectReader.getString("gift_id");
            this.giftType = GiftType.valueOf(jsonObjectReader.getInt("gift_type"));
            this.name = jsonObjectReader.getString("name");
            this.image = jsonObjectReader.getString("image");
            this.effect = jsonObjectReader.getString("effect");
            this.scene = GiftScene.valueOf(jsonObjectReader.getInt("scene"));
            this.isGlobal = jsonObjectReader.getBoolean("is_global");
            this.isLuck = jsonObjectReader.getBoolean("is_luck");
            this.num = jsonObjectReader.getInt("num");
            this.hasMusic = jsonObjectReader.getInt("has_music");
            this.isDynamicShowed = jsonObjectReader.getBoolean("is_dynamic_showed");
        }
    }

    /**
     * Not read from or written to the extension JSON, so an instance built from a row always has
     * it null.
     */
    public IMConversation userInfo;
    public int diamond;
    public int num;
    public String giftId;
    public GiftType giftType;
    public String name;
    public String image;
    public String effect;
    public GiftScene scene;
    public boolean isGlobal;
    public boolean isLuck;
    /**
     * Kept as an int under has_music rather than a boolean, unlike is_global and is_luck.
     */
    public int hasMusic;
    public boolean isDynamicShowed;

    public String toJson() {
        JsonBuilder object = new JsonBuilder();
        object.put("diamond", this.diamond);
        object.put("gift_id", this.giftId);
        // giftType and scene are null on an instance built from a row with empty extension JSON;
        // they are then written as unknown.
        object.put("gift_type", null != this.giftType ? this.giftType.value() : GiftType.UNKNOWN.value());
        object.put("name", this.name);
        object.put("image", this.image);
        object.put("effect", this.effect);
        object.put("scene", null != this.scene ? this.scene.value() : GiftScene.UnKnown.value());
        object.put("is_global", this.isGlobal);
        object.put("is_luck", this.isLuck);
        object.put("num", this.num);
        object.put("has_music", this.hasMusic);
        object.put("is_dynamic_showed", this.isDynamicShowed);
        return object.build().toString();
    }

    @Override
    public String toString() {
        return "MsgGiftEntity{" +
                "diamond=" + diamond +
                ", giftId='" + giftId + '\'' +
                ", giftType=" + giftType +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", effect='" + effect + '\'' +
                ", scene=" + scene +
                ", isGlobal=" + isGlobal +
                ", isLuck=" + isLuck +
                ", num=" + num +
                ", hasMusic=" + hasMusic +
                ", isDynamicShowed=" + isDynamicShowed +
                '}';
    }

    /**
     * These codes are what appear under gift_type in the JSON; UNKNOWN's 100 is also the value
     * written for a missing type.
     */
    public enum GiftType implements Serializable {
        NORMAL(1), ANIM(2), UNKNOWN(100);
        private final int code;

        private GiftType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by code: 1 gives NORMAL, 2 gives
         * ANIM, and any other value, such as 0 or 3, gives UNKNOWN rather than throwing. 100 also
         * gives UNKNOWN, so unknown types round-trip.
         */
        public static GiftType valueOf(int code) {
            for (GiftType s : GiftType.values()) {
                if (code == s.code) {
                    return s;
                }
            }
            return UNKNOWN;
        }
    }
}
