package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 消息类型
 */
public enum IMLiveMsgType implements Serializable {
    /**
     * Codes are sparse: 11, 18 and 21 to 24, among others, have no constant and resolve to
     * UNKNOWN. New types need a unique code, since valueOf returns the first match.
     */
    UNKNOWN(0),
    // 消息类型 1:图片消息 2：音频消息 3:文件  4:视频 5:地址 6：用户卡片 7：应用分享 8：私密照片 9：查看私照 10：系统消息

    //图片
    IMAGE(1),
    //音频
    VOICE(2),
    //文件
    DOC_FILE(3),
    // 视频
    VIDEO(4),
    //地址
    LOCATION(5),
    //用户卡片
    USER_CARD(6),
    //应用分享
    APP_CARD(7),
    //私密照片
    PRIVACY_PIC(8),
    //查看私照
    VIEW_PRIVACY_PIC(9),
    //系统消息
    SYS(10),
    //文字
    TEXT(12),
    //贴图
    STICKER(13),
    //服务说明
    GUIDANCE(14),
    //问题
    QUESTION(15),
    //对方正在输入
    TYPING(16),
    //撤回
    RECALL(17),
    //喜欢
    LIKE(19),
    //对方正在输入文字
    TYPING_TEXT(20),
    //接听/挂断 未接听 消息条
    MEDIA_CALL_DECLINE(25),
    MEDIA_CALL_CANCEL(26),
    MEDIA_CALL_END(27),
    SAY_HI(54),
    //礼物
    GIFT(59),
    //资料卡片
    VIEW_PROFILE(60),
    //视频预加载
    VIDEO_PRELOAD(61),
    //Gift request
    GIFT_REQUEST(62),

    //语聊房相关类型
    // 邀请上麦
    LIVE_INVITE_ENTER_SEAT(70),
    // 邀请进入查看房间
    LIVE_INVITE_ENTER_ROOM(71),
    // 语聊房礼物
    LIVE_GIFT(72),
    // 房间行为
    LIVE_AUDIO_ROOM_ACTION(73),
    // 座位行为
    LIVE_AUDIO_ROOM_SEAT_ACTION(74),
    // 表情
    LIVE_EMOJI(75),
    // 续费
    LIVE_AUDIO_ROOM_RENEW(76),
    // 状态切换
    LIVE_AUDIO_ROOM_SWITCH(77),

    //提示消息条
    TIPS(1000),

    Passthrough(10000);


    private int code;

    IMLiveMsgType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * Overloads the built-in valueOf(String); this one maps the int wire code.
     */
    public static IMLiveMsgType valueOf(int code) {
        for (IMLiveMsgType type : IMLiveMsgType.values()) {
            if (code == type.code) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
