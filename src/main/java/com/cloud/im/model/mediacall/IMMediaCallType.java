/*
 * Kinds of media call, each paired with the numeric code found in call protos and looked up by
 * that code.
 */
package com.cloud.im.model.mediacall;

import java.io.Serializable;

/**
 * 媒体呼叫类型
 */
public enum IMMediaCallType implements Serializable {
    UNKNOWN(0),

    /**
     * 语音通话
     */
    VOICE(1),

    /**
     * 视频通话
     */
    VIDEO(2),

    /**
     * 视频直播通话
     */
    LIVE_VIDEO(3);

    private final int code;

    IMMediaCallType(int code) {
        this.code = code;
    }

    public int value() { return this.code; }

    /**
     * Scans every constant. For example, 3 gives LIVE_VIDEO, and any code not listed, such as 9,
     * gives UNKNOWN.
     */
    public static IMMediaCallType valueOf(int code) {
        IMMediaCallType[] values = IMMediaCallType.values();
        for (IMMediaCallType value : values) {
            if (code == value.value()) {
                return value;
            }
        }

        return UNKNOWN;
    }
}
