/*
 * Emoji formats with their integer wire codes, mapped both ways by value() and valueOf(int).
 */
package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 表情类型
 */
public enum IMLiveEmojiType implements Serializable {
    UNKNOWN(0),
    SVG(1),
    WEBP(2),
    GIF(3),
    END(10000);

    private int code;

    IMLiveEmojiType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * Linear search over all constants; a code with no match, such as 4, yields UNKNOWN instead of
     * throwing.
     */
    public static IMLiveEmojiType valueOf(int code) {
        for (IMLiveEmojiType type : IMLiveEmojiType.values()) {
            if (code == type.code) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
