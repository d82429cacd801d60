/*
 * Supplies an empty onChatGift default. As an abstract class, it leaves every other listener
 * method to subclasses.
 */
package com.cloud.im.listener;

import com.cloud.im.CommandListener;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;

public abstract class SingleChatListenerAdapter implements CommandListener{

    @Override
    public void onChatGift(ChatMessage msg, MsgGiftEntity entity) {

    }
}
