/*
 * Talk types with int codes. valueOf(int) maps a code back and falls back to UnKnown (-1).
 */
package com.cloud.im.model.message;

import java.io.Serializable;

public enum TalkType implements Serializable {
    /**
     *单聊
     */
    C2CTalk(1),
    /**
     * 群聊
     */
    C2GTalk(2),

    /**
     * Code 3, alongside single chat (1) and group chat (2).
     */
    LIVETALK(3),
    /**
     * 未知
     */
    UnKnown(-1);

    private final int code;
    TalkType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * For example 3 returns LIVETALK, while 0 matches nothing and returns UnKnown.
     */
    public static TalkType valueOf(int code) {
        for (TalkType relation : TalkType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return UnKnown;
    }
}
