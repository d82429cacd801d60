package com.cloud.im.model.message;

import java.io.Serializable;

/**
 * 聊天消息类型
 */
public enum ChatType implements Serializable {
    /** 未知 */
    UNKNOWN(0),
    /** 图片 */
    IMAGE(1),
    /** 语音 */
    VOICE(2),
    /** 文档 */
    DOC_FILE(3),
    /** 视频 */
    VIDEO(4),
    /** 位置 */
    LOCATION(5),
    /** 用户名片 */
    USER_CARD(6),
    /** 应用名片 */
    APP_CARD(7),
    /** 私密照片 */
    PRIVACY_PIC(8),
    /** 查看私密照片 */
    VIEW_PRIVACY_PIC(9),
    /** 系统消息 */
    SYS(10),
    /** 文本 */
    TEXT(12),
    /** 贴图 */
    STICKER(13),
    /** 向导 */
    GUIDANCE(14),
    /** 问题 */
    QUESTION(15),
    /** 正在输入 */
    TYPING(16),
    /** 撤回消息 */
    RECALL(17),
    /** 点赞 */
    LIKE(19),
    /** 正在输入文本 */
    TYPING_TEXT(20),
    /**
     * 多媒体通话拒绝
     */
    MEDIA_CALL_DECLINE(25),
    /**
     * 多媒体通话取消
     */
    MEDIA_CALL_CANCEL(26),
    /**
     * 多媒体结束
     */
    MEDIA_CALL_END(27),
    /** 打招呼 */
    SAY_HI(54),
    /** 全球礼物 */
    GIFT_GLOBAL(58),
    /** 礼物 */
    GIFT(59),
    /** 查看资料 */
    VIEW_PROFILE(60),
    /** 视频预加载 */
    VIDEO_PRELOAD(61),
    /** 礼物请求 */
    GIFT_REQUEST(62),
    /** 主播审核 */
    ANCHOR_CHECK(73),

    /** 提示 */
    TIPS(1000),
    /** 透传 */
    Passthrough(10000),
    /**
     * The trailing semicolon ends the constant list, so new constants go before it.
     */
    ;

    private final int code;
    ChatType(int code) {
        this.code = code;
    }
    public int value() {
        return code;
    }
    public static ChatType valueOf(int code) {
        for (ChatType relation : ChatType.values()) {
            if (code == relation.code) {
                return relation;
            }
        }
        // Any unmatched code returns UNKNOWN, whose code stays 0.
        return UNKNOWN;
    }
}
