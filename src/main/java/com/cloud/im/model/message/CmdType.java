/*
 * Numeric command types with value() and a reverse lookup valueOf(int). Any code other than 1, 2
 * or 3 resolves to Unknown.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

public enum CmdType implements Serializable {
    /**
     *余额不足
     */
    INSUFFICIENT_BALANCE(1),
    /**
     *礼物发送成功
     */
    GIFT_SENT_SUCCESS(2),
    /**
     *全球聚光灯礼物
     */
    GLOBAL_GIFT(3),
    /**
     * 未知
     */
    Unknown(0);

    private final int code;
    CmdType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * Codes are unique, so the first match is the only match; for example 0 and 9 both give
     * Unknown.
     */
    public static CmdType valueOf(int code) {
        for (CmdType relation : CmdType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return Unknown;
    }
}
