/*
 * Codes the direction of a chat record as an int. value() gives the code, and valueOf(int) maps it
 * back, falling back to Unknown (code 0).
 */
package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 聊天记录方向
 */
public enum ChatDirection implements Serializable {
    /** 发送的聊天记录 */
    SEND(1),
    /** 接收的聊天记录 */
    RECV(2),
    /** 系统的聊天记录 */
    SYS(3),
    /** 未知的 */
    Unknown(0);
    private final int code;
    ChatDirection(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * Linear scan over all constants; an unmatched code such as 5 returns Unknown.
     */
    public static ChatDirection valueOf(int code) {
        for (ChatDirection relation : ChatDirection.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return Unknown;
    }
}
