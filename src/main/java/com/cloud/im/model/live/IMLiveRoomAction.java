/*
 * Room join and exit actions keyed by wire code, with valueOf(int) for decoding.
 */
package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 房间行为类型
 */
public enum IMLiveRoomAction implements Serializable {
    UNKNOWN(-1),
    // 1加入 2离开
    JOIN(1),
    EXIT(2),
    END(10000);

    private int code;

    IMLiveRoomAction(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * No constant has code 0, so 0 maps to UNKNOWN like any other unmatched code; UNKNOWN's own
     * code is -1.
     */
    public static IMLiveRoomAction valueOf(int code) {
        for (IMLiveRoomAction action : IMLiveRoomAction.values()) {
            if (code == action.code) {
                return action;
            }
        }

        return UNKNOWN;
    }
}
