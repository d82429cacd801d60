/*
 * Video chat events keyed by int codes 1–6, with UNKNOWN at 0. value() and valueOf(int) convert
 * between code and constant, and toChatType resolves a constant by name.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 视频聊天类型
 */
public enum VideoChatType implements Serializable {
    /**
     * 邀请
     */
    VIDEO_CHAT_INVITE(1),
    /**
     * 取消邀请
     */
    VIDEO_CHAT_INVITE_CANCEL(2),

    /**
     * 收到邀请
     */
    VIDEO_CHAT_INVITE_REV(3),
    /**
     * 收到邀请超时
     */
    VIDEO_CHAT_INVITE_TIME_OUT(4),
    /**
     * 视频请求拒绝
     */
    VIDEO_CHAT_REFUSE(5),
    /**
     * 忙碌中
     */
    VIDEO_CHAT_BUSYING(6),
    /**
     * 未知
     */
    UNKNOWN(0);

    private final int code;

    VideoChatType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
    /**
     * An unmatched code such as 7 returns UNKNOWN.
     */
    public static VideoChatType valueOf(int code) {
        for (VideoChatType relation : VideoChatType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return UNKNOWN;
    }
    /**
     * This calls the enum's built-in valueOf(String), which matches constant names such as
     * "VIDEO_CHAT_REFUSE" rather than numeric codes. Any other string throws
     * IllegalArgumentException, and null throws NullPointerException, instead of falling back to
     * UNKNOWN.
     */
    public static VideoChatType toChatType(String typeStr){
         return valueOf(typeStr);
    }
}
