/*
 * Extension data for a room status change, holding the converted room session and a raw integer
 * status.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

//房间状态变化
public class LiveAudioRoomSwitchInfo extends LiveExtData<PbLiveMessage.AudioRoomSwitchNty> {
    //房间信息
    public AudioHeartbeatInfo roomSession;
    //房间状态
    public int status;

    /**
     * Null input gives null; otherwise the room session is converted when present and the status
     * is copied unchanged, with no mapping to an enum.
     */
    public static LiveAudioRoomSwitchInfo fromProto(PbLiveMessage.AudioRoomSwitchNty audioRoomSwitchNty) {
        LiveAudioRoomSwitchInfo liveAudioRoomSwitchInfo = null;
        if (audioRoomSwitchNty != null) {
            liveAudioRoomSwitchInfo = new LiveAudioRoomSwitchInfo();
            if (audioRoomSwitchNty.getRoomSession() != null) {
                liveAudioRoomSwitchInfo.roomSession = AudioHeartbeatInfo.fromProto(audioRoomSwitchNty.getRoomSession());
            }
            liveAudioRoomSwitchInfo.status = audioRoomSwitchNty.getStatus();
        }

        return liveAudioRoomSwitchInfo;
    }
}
