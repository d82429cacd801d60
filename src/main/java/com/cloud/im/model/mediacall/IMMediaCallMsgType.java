/*
 * Outcomes that a media call record can show; parcels store these by ordinal, so their order
 * matters.
 */
package com.cloud.im.model.mediacall;

/**
 * 媒体呼叫消息类型
 */
public enum IMMediaCallMsgType {
    CANCEL,
    CANCEL_BY,
    DECLINE,
    DECLINE_BY,
    NOT_ANSWER,
    NOT_ANSWER_BY,
    END,
    FAILED,
    ONLINE
}
