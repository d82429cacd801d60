/*
 * Holds one user's session in an audio room (room, user and session type) and converts it to and
 * from the PbAudioRoomCommon.RoomSession proto. fromProto copies the three fields and toProto
 * writes them back, so a round trip keeps all three values.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbAudioRoomCommon;

public class AudioHeartbeatInfo {

    /**
     * 房间ID
     */
    public long roomId;

    /**
     * 用户ID
     */
    public long uid;

    /**
     * 用户会话类型
     */
    public int sessionType;

    /**
     * Kept private so that only fromProto can create an empty instance before filling its fields.
     */
    private AudioHeartbeatInfo() {}


    public AudioHeartbeatInfo(long roomId, long uid, int sessionType) {
        this.roomId = roomId;
        this.uid = uid;
        this.sessionType = sessionType;
    }

    /**
     * 从proto转换
     * @param info RoomSession
     * @return AudioHeartbeatInfo
     */
    public static AudioHeartbeatInfo fromProto(final PbAudioRoomCommon.RoomSession info) {
        // A null proto yields null rather than an empty object, so callers must check the result.
        if (info != null) {
            AudioHeartbeatInfo target = new AudioHeartbeatInfo();
            target.roomId = info.getRoomId();
            target.uid = info.getUid();
            target.sessionType = info.getType();
            return target;
        }

        return null;
    }

    /**
     * 转换成proto
     * @return RoomSession
     */
    public PbAudioRoomCommon.RoomSession toProto() {
        PbAudioRoomCommon.RoomSession.Builder builder = PbAudioRoomCommon.RoomSession.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setType(sessionType);

        return builder.build();
    }
}
