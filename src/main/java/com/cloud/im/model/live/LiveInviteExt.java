/*
 * Extension data inviting users into a room, holding the room and the invited user ids, with
 * fromProto and toProto converting against PbLiveMessage.LiveInviteEnterRoom.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

import java.util.List;

//互动消息--邀请观众进入房间
public class LiveInviteExt extends LiveExtData<PbLiveMessage.LiveInviteEnterRoom> {
    /**
     * Converted by LiveRoom.fromProto and back by its toProto.
     */
    public LiveRoom roomInfo;
    // 被邀请对象的用户uinList
    public List<Long> toUinList;

    public static LiveInviteExt fromProto(PbLiveMessage.LiveInviteEnterRoom liveInviteEnterRoom) {
        LiveInviteExt liveInviteInfo = null;
        if (liveInviteEnterRoom != null) {
            liveInviteInfo = new LiveInviteExt();
            if (liveInviteEnterRoom.getRoomInfo() != null)
                liveInviteInfo.roomInfo = LiveRoom.fromProto(liveInviteEnterRoom.getRoomInfo());
            liveInviteInfo.toUinList = liveInviteEnterRoom.getToUinList();
        }

        return liveInviteInfo;
    }

    /**
     * Builds a new message on each call; a null roomInfo or null list is left out, so the message
     * then has no room or an empty uin list.
     */
    public PbLiveMessage.LiveInviteEnterRoom toProto() {
        PbLiveMessage.LiveInviteEnterRoom.Builder liveInviteEnterRoomBuilder = PbLiveMessage.LiveInviteEnterRoom
                .newBuilder();

        if (this.roomInfo != null) {
            liveInviteEnterRoomBuilder.setRoomInfo(this.roomInfo.toProto());
        }
        if (this.toUinList != null) {
            // Adds the ids in list order.
            liveInviteEnterRoomBuilder.addAllToUin(this.toUinList);
        }

        return liveInviteEnterRoomBuilder.build();
    }
}
