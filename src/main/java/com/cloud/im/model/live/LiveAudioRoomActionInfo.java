/*
 * Extension data for a join or exit notice: fromProto copies the room id and type, total people
 * and contribution, and turns the action code into IMLiveRoomAction.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

//进出房间消息
public class LiveAudioRoomActionInfo extends LiveExtData<PbLiveMessage.AudioRoomAction> {
    //房间号
    public long roomId;
    //房间类型
    public int roomType;
    //1加入 2离开
    public IMLiveRoomAction roomActionType;
    //房间总人数
    public int totalPeople;
    //房间贡献值
    public int contribute;

    /**
     * Private, so instances come only from fromProto.
     */
    private LiveAudioRoomActionInfo() {

    }

    public static LiveAudioRoomActionInfo fromProto(PbLiveMessage.AudioRoomAction audioRoomAction) {
        LiveAudioRoomActionInfo liveAudioRoomActionInfo = null;
        // A null message yields null instead of an empty object.
        if (audioRoomAction != null) {
            liveAudioRoomActionInfo = new LiveAudioRoomActionInfo();
            liveAudioRoomActionInfo.roomId = audioRoomAction.getRoomId();
            liveAudioRoomActionInfo.roomType = audioRoomAction.getRoomType();
            // Codes other than 1 and 2 become UNKNOWN.
            liveAudioRoomActionInfo.roomActionType = IMLiveRoomAction.valueOf(audioRoomAction.getRoomActionType());
            liveAudioRoomActionInfo.totalPeople = audioRoomAction.getTotalPeople();
            liveAudioRoomActionInfo.contribute = audioRoomAction.getContribute();
        }

        return liveAudioRoomActionInfo;
    }
}
