package com.cloud.im.listener;

import com.cloud.im.CommandListener;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgVideoPreloadEntity;

/**
 * Empty defaults for the gift, notice and gift-update callbacks; a subclass must still handle
 * onCommand itself.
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
