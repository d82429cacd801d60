/*
 * Collects the parts of an outgoing voice-room message and stamps them with the current user's
 * profile when it is built. create fixes the room. withText or withInvite then set the type,
 * content, ext data and list flag. Each of those calls overwrites all four fields, so the last one
 * called decides the message. build reads the sender fields from IMClient.getInstance().getUser(),
 * so that user must be set before build is called. Each build gives the message a fresh id and the
 * current time.
 */
package com.cloud.im;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.LiveExtData;
import com.cloud.im.model.live.LiveInviteExt;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveRoom;
import com.cloud.im.model.live.LiveTextEntity;
import com.cloud.im.util.UuidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an outgoing voice-room message from the current user, the room counterpart of
 * MessageBuilder.
 */
public class LiveMessageBuilder {
    private long roomId;
    /**
     * These defaults apply when build follows create directly: a TEXT message with empty content,
     * no ext data, and needAddToList true.
     */
    private IMLiveMsgType msgType = IMLiveMsgType.TEXT;
    private String content = "";
    private LiveExtData extData;
    /**
     * Copied onto the built message. The text paths set it true and the invite paths set it false.
     */
    private boolean needAddToList = true;

    public static LiveMessageBuilder create(long roomId) {
        LiveMessageBuilder builder = new LiveMessageBuilder();
        builder.roomId = roomId;
        return builder;
    }

    /**
     * A text message mentioning the given users.
     */
    public LiveMessageBuilder withText(String text, List<AtUserBean> atUsers) {
        LiveTextEntity entity = new LiveTextEntity();
        entity.content = text;
        // A null mention list becomes an empty list, so a text built here never carries a null
        // atUinList.
        entity.atUinList = atUsers != null ? atUsers : new ArrayList<AtUserBean>();
        this.msgType = IMLiveMsgType.TEXT;
        this.content = text;
        this.extData = entity;
        this.needAddToList = true;
        return this;
    }

    /**
     * A text of the given message type code (IMLiveMsgType).
     */
    public LiveMessageBuilder withText(String text, int type) {
        // Reuses the mention-less text path for content and entity, then replaces only the type.
        // The ext data stays a LiveTextEntity whatever type code is passed.
        withText(text, new ArrayList<AtUserBean>());
        this.msgType = IMLiveMsgType.valueOf(type);
        return this;
    }

    /**
     * An invitation of the given users into the room.
     */
    public LiveMessageBuilder withInvite(LiveRoom room, List<Long> toUids) {
        // Without an explicit type, an invitation is an enter-room invite.
        return withInvite(room, toUids, IMLiveMsgType.LIVE_INVITE_ENTER_ROOM.value());
    }

    /**
     * An invitation of the given type: onto a seat (LIVE_INVITE_ENTER_SEAT) or into the room.
     */
    public LiveMessageBuilder withInvite(LiveRoom room, List<Long> toUids, int type) {
        this.msgType = IMLiveMsgType.valueOf(type);
        // Only LIVE_INVITE_ENTER_SEAT gets a LiveInviteSeatEntity. Every other type code,
        // enter-room included, gets a LiveInviteExt. Both carry the same room and target list.
        if (msgType == IMLiveMsgType.LIVE_INVITE_ENTER_SEAT) {
            LiveInviteSeatEntity entity = new LiveInviteSeatEntity();
            entity.roomInfo = room;
            entity.toUinList = toUids;
            this.extData = entity;
        } else {
            LiveInviteExt entity = new LiveInviteExt();
            entity.roomInfo = room;
            entity.toUinList = toUids;
            this.extData = entity;
        }
        // An invitation carries no text, and it is flagged not to be added to the message list.
        this.content = "";
        this.needAddToList = false;
        return this;
    }

    @SuppressWarnings("unchecked")
    public LiveMessage build() {
        // Dereferenced without a check, so building with no current user fails here.
        IMConversation sender = IMClient.getInstance().getUser();
        LiveMessage message = new LiveMessage();
        // A new uuid and timestamp are made on every call, so building twice from one builder
        // gives two distinct messages.
        message.msgId = UuidUtils.generateUuid();
        message.msgType = msgType;
        message.fromUin = sender.getUid();
        message.fromUserType = sender.getUserType();
        message.fromNick = sender.getNickname();
        message.fromAvatar = sender.getAvatar();
        message.roomId = roomId;
        message.timestamp = System.currentTimeMillis();
        message.content = content;
        message.extData = extData;
        message.needAddToList = needAddToList;
        return message;
    }
}
