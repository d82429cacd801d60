/*
 * Extension data for a room renewal notice, built by fromProto, which converts the room session
 * and user info through their own fromProto methods and copies the expiry time.
 */
package com.cloud.im.model.live;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbLiveMessage;

//房间续费消息
public class LiveAudioRoomRenewInfo extends LiveExtData<PbLiveMessage.AudioRoomRenewNty> {
    //房间信息
    public AudioHeartbeatInfo roomSession;
    //点击发送人的用户信息
    public IMConversation userInfo;
    //过期时间
    public long expireTime;

    /**
     * Private, so fromProto is the only way to build one.
     */
    private LiveAudioRoomRenewInfo() {

    }

    /**
     * Returns null for a null message; each nested object stays null when its getter returns null.
     */
    public static LiveAudioRoomRenewInfo fromProto(PbLiveMessage.AudioRoomRenewNty audioRoomRenewNty) {
        LiveAudioRoomRenewInfo liveAudioRoomRenewInfo = null;
        if (audioRoomRenewNty != null) {
            liveAudioRoomRenewInfo = new LiveAudioRoomRenewInfo();
            if (audioRoomRenewNty.getRoomSession() != null) {
                liveAudioRoomRenewInfo.roomSession = AudioHeartbeatInfo.fromProto(audioRoomRenewNty.getRoomSession());
            }
            if (audioRoomRenewNty.getUserInfo() != null) {
                liveAudioRoomRenewInfo.userInfo = IMConversation.fromProto(audioRoomRenewNty.getUserInfo());
            }
            liveAudioRoomRenewInfo.expireTime = audioRoomRenewNty.getExpireTime();
        }

        return liveAudioRoomRenewInfo;
    }
}
