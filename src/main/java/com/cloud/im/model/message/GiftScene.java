/*
 * Scenes in which a gift is sent, each with an int code. value() exposes the code and valueOf(int)
 * reverses it, with -1 (UnKnown) as the fallback rather than 0.
 */
package com.cloud.im.model.message;

import java.io.Serializable;

public enum GiftScene implements Serializable {
    /**
     *礼物送出页时，活跃送礼
     */
    NORMAL(0),
    /**
     *视频通话中的随机送礼
     */
    MEDIA_CALL(1),
    /**
     *视频通话中的切片送礼
     */
    REQUEST(2),
    /**
     * 送礼
     */
    LIVE(3),
    /**
     * 主播送礼
     */
    ANCHOR_SEND_GIFT(4),
    /**
     * Code 5.
     */
    ANCHOR_GIVE_BACK(5),
    /**
     * 未知
     */
    UnKnown(-1);

    private final int code;
    GiftScene(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    /**
     * Because 0 is NORMAL here, a zero code resolves to NORMAL. Only codes outside 0–5 and -1,
     * such as 6, land on UnKnown through the fallback.
     */
    public static GiftScene valueOf(int code) {
        for (GiftScene relation : GiftScene.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        return UnKnown;
    }
}
