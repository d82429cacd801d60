/*
 * Emoji extension data converted both ways against PbLiveMessage.Emoji.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

//互动消息--贴图
public class LiveEmojiEntity extends LiveExtData<PbLiveMessage.Emoji> {
    /**
     * Holds the message's content string; fromProto reads it from that field and toProto writes it
     * back there.
     */
    public String localPath;

    public int seatId;

    public IMLiveEmojiType emojiType;

    public static LiveEmojiEntity fromProto(PbLiveMessage.Emoji emoji) {
        LiveEmojiEntity liveInviteInfo = null;
        if (emoji != null) {
            liveInviteInfo = new LiveEmojiEntity();
            liveInviteInfo.localPath = emoji.getContent();
            liveInviteInfo.seatId = emoji.getSeatId();
            liveInviteInfo.emojiType = IMLiveEmojiType.valueOf(emoji.getEmojiType());
        }

        return liveInviteInfo;
    }

    /**
     * A null localPath is sent as an empty string; emojiType must be set before calling, because
     * its value() is read.
     */
    public PbLiveMessage.Emoji toProto() {
        PbLiveMessage.Emoji liveEmoji = PbLiveMessage.Emoji.newBuilder()
                .setContent(localPath == null ? "" : localPath)
                .setSeatId(seatId)
                .setEmojiType(emojiType.value())
                .build();
        return liveEmoji;
    }
}
