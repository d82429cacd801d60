package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * Tip types with int codes: one blocked tip plus three anchor-task tips. valueOf(int) reverses the
 * code and falls back to UnKnown.
 */
public enum TipsType implements Serializable {
    /**
     *屏蔽提示
     */
    BLOCKED(1),

    /**
     * Anchor-task tips use the 101–103 range, separate from BLOCKED at 1.
     */
    ANCHOR_TASK_START(101),

    ANCHOR_TASK_EXPIRED(102),

    ANCHOR_TASK_COMPLETED(103),
    /**
     * 未知
     */
    UnKnown(-1);

    private final int code;
    TipsType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * An unmatched code such as 104 returns UnKnown (-1).
     */
    public static TipsType valueOf(int code) {
        for (TipsType relation : TipsType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return UnKnown;
    }
}
