/*
 * Extension data for a seat change in an audio room: fromProto converts the room session, the seat
 * action code and the seat info, then copies the seat id out of the converted seat info.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

//房间座位消息
public class LiveAudioRoomSeatActionInfo extends LiveExtData<PbLiveMessage.AudioRoomSeatAction> {
    /**
     * Room details converted by AudioHeartbeatInfo.fromProto.
     */
    public AudioHeartbeatInfo roomSession;
    //座位行为
    public IMLiveRoomSeatAction seatAction;
    //座位信息
    public LiveGiftItem seatInfo;
    //座位ID
    public int seatId;

    /**
     * Private; fromProto is the only factory.
     */
    private LiveAudioRoomSeatActionInfo() {

    }

    public static LiveAudioRoomSeatActionInfo fromProto(PbLiveMessage.AudioRoomSeatAction audioRoomSeatAction) {
        LiveAudioRoomSeatActionInfo liveAudioRoomSeatActionInfo = null;
        if (audioRoomSeatAction != null) {
            liveAudioRoomSeatActionInfo = new LiveAudioRoomSeatActionInfo();
            if (audioRoomSeatAction.getRoomSession() != null) {
                liveAudioRoomSeatActionInfo.roomSession = AudioHeartbeatInfo.fromProto(audioRoomSeatAction.getRoomSession());
            }
            // Unknown action codes map to UNKNOWN.
            liveAudioRoomSeatActionInfo.seatAction = IMLiveRoomSeatAction.valueOf(audioRoomSeatAction.getSeatActionType());
            if (audioRoomSeatAction.getSeatInfo() != null) {
                liveAudioRoomSeatActionInfo.seatInfo = LiveGiftItem.fromProto(audioRoomSeatAction.getSeatInfo());
                // Read from the converted seat info, so seatId stays 0 when there is no seat info;
                // this line needs LiveGiftItem.fromProto to return a non-null value.
                liveAudioRoomSeatActionInfo.seatId = liveAudioRoomSeatActionInfo.seatInfo.seatId;
            }

        }

        return liveAudioRoomSeatActionInfo;
    }
}
