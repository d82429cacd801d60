package com.cloud.im.model.notify;

/**
 * 系统通知类型
 */
public enum SysNotifyType
{
    MESSAGE(0xA0),      //新消息
    MEDIA_CALL(0xAA),   //音视频呼叫
    SYS_MESSAGE(0xB4),  //系统消息
    INSTRUCTION(0xB5),  //指令通知
    PAY_NOTIFY(0xB6),  //支付信息

    Unknown(0);

    private final int code;

    SysNotifyType(int value) {
        this.code = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    public int value() {
        return code;
    }

    /**
     * Linear scan over all constants; any code not listed, including 0, maps to Unknown rather
     * than throwing.
     */
    public static SysNotifyType valueOf(int value) {
        for (SysNotifyType enu : values()) {
            if( value == enu.value())
                return enu;
        }
        // Unknown is the fallback, so callers never receive null.
        return Unknown;
    }
}
