/*
 * Extension data for a gift sent in a room, combining the room session, the gift details and the
 * sending user, each converted by its own fromProto.
 */
package com.cloud.im.model.live;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbLiveMessage;

//发送礼物消息
public class LiveSendGiftInfo extends LiveExtData<PbLiveMessage.LiveSendGiftNty> {

    //房间信息
    public AudioHeartbeatInfo roomSession;
    //礼物信息
    public LiveGiftInfo giftInfo;
    //点击发送人的用户信息
    public IMConversation userInfo;

    /**
     * Returns null for null input; each nested part stays null when its getter returns null, so
     * callers check each part separately.
     */
    public static LiveSendGiftInfo fromProto(PbLiveMessage.LiveSendGiftNty liveSendGiftNty) {
        LiveSendGiftInfo liveSendGiftInfo = null;
        if (liveSendGiftNty != null) {
            liveSendGiftInfo = new LiveSendGiftInfo();
            if (liveSendGiftNty.getRoomSession() != null) {
                liveSendGiftInfo.roomSession = AudioHeartbeatInfo.fromProto(liveSendGiftNty.getRoomSession());
            }
            if (liveSendGiftNty.getGiftInfo() != null) {
                liveSendGiftInfo.giftInfo = LiveGiftInfo.fromProto(liveSendGiftNty.getGiftInfo());
            }
            if (liveSendGiftNty.getUserInfo() != null) {
                liveSendGiftInfo.userInfo = IMConversation.fromProto(liveSendGiftNty.getUserInfo());
            }
        }

        return liveSendGiftInfo;
    }

}
