/*
 * Gift kinds with their wire codes; valueOf(int) maps a code back to a constant.
 */
package com.cloud.im.model.live;

/**
 * 礼物类型
 */
public enum IMLiveGiftType {
    // 普通礼物
    NORMAL(1),
    // 动画
    ANIM(2),
    UNKNOWN(100);

    private final int code;

    IMLiveGiftType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * Unmatched codes, such as 0, fall back to UNKNOWN, whose own code is 100.
     */
    public static IMLiveGiftType valueOf(int code) {
        for (IMLiveGiftType type : IMLiveGiftType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
