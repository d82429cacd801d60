/*
 * Conversation types keyed by int codes, some written in hex. valueOf(int) maps a code back to its
 * constant and returns Unknown when nothing matches.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 回话类型
 */
public enum ConvType implements Serializable {
    /** 私聊 */
    SINGLE(1),
    /** 群聊 */
    GROUP(2),
    /** 无回话 */
    STRANGER(0x11),
    /**
     * 0x12 is 18 and 0x16 is 22; callers passing decimal codes must use those values.
     */
    STRANGER_SINGLE(0x12),
    SUBSCRIPTION_SINGLE(0x16),

    /** 未知 */
    Unknown(0);
    private final int code;
    ConvType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * For example 17 (0x11) yields STRANGER, while 3 yields Unknown.
     */
    public static ConvType valueOf(int code) {
        for (ConvType relation : ConvType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return Unknown;
    }
}
