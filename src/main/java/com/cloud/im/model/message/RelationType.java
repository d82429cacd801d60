/*
 * Relationship types with int codes, including 99 for a relation not yet fetched. valueOf(int)
 * maps codes back, but its fallback is NORMAL.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 关系类型
 */
public enum RelationType implements Serializable {
    /** 无关系 */
    NORMAL(0),
    /** 喜欢 */
    FAVORITE(1),
    /** 屏蔽 */
    BLOCK(2),
    /** 朋友 */
    FRIEND(3),
    /** 粉丝 */
    FAN(4),
    /** 未获取 */
    UnGet(99),
    /** 未知 */
    UnKnown(-1);

    private final int code;
    RelationType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * An unmatched code such as 7 returns NORMAL, not UnKnown. Only an explicit -1 yields UnKnown.
     */
    public static RelationType valueOf(int code) {
        for (RelationType relation : RelationType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return NORMAL;
    }
}
