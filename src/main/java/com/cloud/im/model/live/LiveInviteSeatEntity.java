/*
 * Extension data inviting users onto a seat: like LiveInviteExt but with a seat number, which the
 * message calls seatNo and this class calls seatId.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

import java.util.List;

//互动消息--邀请上麦
public class LiveInviteSeatEntity extends LiveExtData<PbLiveMessage.LiveInviteEnterSeat> {
    /**
     * Room details, converted through LiveRoom.fromProto and toProto.
     */
    public LiveRoom roomInfo;
    // 被邀请对象的用户uinList
    public List<Long> toUinList;
    //麦位id
    public int seatId;

    /**
     * Null input gives null; otherwise the room is converted when present, and the uin list and
     * seat number are copied.
     */
    public static LiveInviteSeatEntity fromProto(PbLiveMessage.LiveInviteEnterSeat liveInviteEnterSeat) {
        LiveInviteSeatEntity liveInviteInfo = null;
        if (liveInviteEnterSeat != null) {
            liveInviteInfo = new LiveInviteSeatEntity();
            if (liveInviteEnterSeat.getRoomInfo() != null)
                liveInviteInfo.roomInfo = LiveRoom.fromProto(liveInviteEnterSeat.getRoomInfo());
            liveInviteInfo.toUinList = liveInviteEnterSeat.getToUinList();
            liveInviteInfo.seatId = liveInviteEnterSeat.getSeatNo();
        }

        return liveInviteInfo;
    }

    /**
     * Optional parts are skipped when null, so toProto also works on an instance whose fields were
     * never set.
     */
    public PbLiveMessage.LiveInviteEnterSeat toProto() {
        PbLiveMessage.LiveInviteEnterSeat.Builder liveInviteEnterSeatBuilder = PbLiveMessage.LiveInviteEnterSeat.newBuilder();

        if (this.roomInfo != null) {
            liveInviteEnterSeatBuilder.setRoomInfo(this.roomInfo.toProto());
        }
        if (this.toUinList != null) {
            liveInviteEnterSeatBuilder.addAllToUin(this.toUinList);
        }

        // Always written, so an unset seatId goes out as 0.
        liveInviteEnterSeatBuilder.setSeatNo(this.seatId);

        return liveInviteEnterSeatBuilder.build();
    }
}
