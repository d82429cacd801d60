package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 返回指令
 */
public enum IMLiveCmdType implements Serializable {
    UNKNOWN(0),
    IMAudioRoomRsp(1),
    END(10000);

    private int code;

    IMLiveCmdType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * Matches by numeric code with a linear scan. Any code not listed returns UNKNOWN.
     */
    public static IMLiveCmdType valueOf(int code) {
        for (IMLiveCmdType type : IMLiveCmdType.values()) {
            if (code == type.code) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
