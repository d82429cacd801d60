package com.cloud.im.listener;

import com.cloud.im.CommandListener;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgVideoPreloadEntity;

/**
 * Empty defaults for the notice and gift-update callbacks only; a subclass must still handle
 * onChatGift itself.
 */
public abstract class NoticeListenerAdapter implements CommandListener{
    @Override
    public void onChatGift(ChatMessage msg, MsgGiftEntity entity) {
    }


    @Override
    public void onNotice(MsgVideoPreloadEntity msg) {

    }

    @Override
    public void onChatGiftUpdate(ChatMessage sourceMsg, MsgGiftEntity sourceEntity) {

    }
}
