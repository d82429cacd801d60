/*
 * Codes chat record states as ints built from sums: SEND_SUCC 1, SEND_FAIL 2, SENDING 16,
 * RECV_UNREADED 24, RECV_READED 25, SEND_READED 32. valueOf maps codes back.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 聊天记录状态
 */
public enum ChatStatus implements Serializable {
    /** 发送成功 */
    SEND_SUCC(1 + 0x00),
    /** 发送失败 */
    SEND_FAIL(2 + 0x00),
    /** 发送中状态 */
    SENDING(1 + 0x0F),
    /** 接收未读 */
    RECV_UNREADED(1 + 0x17),
    /** 接收已读 */
    RECV_READED(1 + 0x18),
    /** 发送已读 */
    SEND_READED(1 + 0x1F),
    /** 未知 */
    Unknown(0);

    private final int code;
    ChatStatus(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * Compares against the evaluated sums: 16 yields SENDING (1 + 0x0F), while 3 matches nothing
     * and yields Unknown.
     */
    public static ChatStatus valueOf(int code) {
        for (ChatStatus relation : ChatStatus.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return Unknown;
    }
}
