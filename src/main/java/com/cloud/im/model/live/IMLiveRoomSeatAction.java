/*
 * Seat actions in a live room with wire codes 1 to 9, plus UNKNOWN (0) and END (10000), converted
 * by value() and valueOf(int).
 */
package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 房间麦位行为类型
 */
public enum IMLiveRoomSeatAction implements Serializable {
    UNKNOWN(0),
    LOCK(1),
    UNLOCK(2),
    REMOVE(3),
    CLOSE_MIC(4),
    OPEN_MIC(5),
    SIT_DOWN(6),
    STAND_UP(7),
    GRAB(8),
    RENEW(9),
    END(10000);

    private int code;

    IMLiveRoomSeatAction(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * Scans every constant; a code outside the listed ones, such as 11, returns UNKNOWN rather
     * than null.
     */
    public static IMLiveRoomSeatAction valueOf(int code) {
        for (IMLiveRoomSeatAction action : IMLiveRoomSeatAction.values()) {
            if (code == action.code) {
                return action;
            }
        }

        return UNKNOWN;
    }
}
