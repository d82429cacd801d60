/*
 * Maps numeric server result codes for media calls to named errors, with UNKNOWN as the fallback
 * for codes it does not list.
 */
package com.cloud.im.model.mediacall;

public enum IMMediaCallError {
    UNKNOWN(0),

    // 余额不足
    INSUFFICIENT_BALANCE(6),

    // 用户忙
    OTHER_BUSY(7),

    // 通话结束
    MEDIA_CALL_END(8),

    // 通话开始
    MEDIA_CALL_START(9),

    // 取消通话
    MEDIA_CALL_CANCEL(10),

    // 无权限响应
    NO_PERMISSION_RESPONSE(100),

    // 连接超时
    CONNECT_TIMEOUT(101);

    private final int code;

    IMMediaCallError(int code) {
        this.code = code;
    }

    public int value() { return this.code; }

    /**
     * Scans the constants in turn. For example, code 7 returns OTHER_BUSY, while 5 or 0 both
     * return UNKNOWN.
     */
    public static IMMediaCallError valueOf(int code) {
        IMMediaCallError[] values = IMMediaCallError.values();
        for (IMMediaCallError value : values) {
            if (code == value.value()) {
                return value;
            }
        }

        return UNKNOWN;
    }
}
