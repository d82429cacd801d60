package com.cloud.im;

import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;

import java.util.List;

/**
 * 消息状态变化回调接口
 */
public interface MessageStatusListener {

    /**
     * 有新消息到来
     *
     * @param messages 新消息列表
     */
    void onMessagesReceived(List<ChatMessage> messages);

    /**
     * 消息状态更新
     *
     * @param msgId     消息唯一标识
     * @param status    消息更新状态
     */
    void onMessageStatusChanged(String msgId, ChatStatus status, boolean isContact);

}
