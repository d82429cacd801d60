package com.cloud.im;

import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgVideoPreloadEntity;

/**
 * Chat commands from the socket: gift events, video notices and other command types.
 */
public interface CommandListener {
    /**
     * Called on the main thread. For a sent gift, onChatGiftUpdate follows on the same listener
     * right after.
     */
    void onCommand(CmdType cmd, Object data);

    void onChatGift(ChatMessage msg, MsgGiftEntity entity);

    void onNotice(MsgVideoPreloadEntity msg);

    void onChatGiftUpdate(ChatMessage sourceMsg, MsgGiftEntity sourceEntity);
}
