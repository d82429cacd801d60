/*
 * Converts a seat event from the live message layer into a Gson-mapped request holding a SeatInfo
 * and an action type code. fromSeatEvent copies the event's seat fields one by one onto a new
 * SeatInfo, then chooses by action type where the seated user comes from. Finally it stores the
 * action's numeric value.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.model.live.IMLiveRoomSeatAction;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveAudioRoomSeatActionInfo;

import java.io.Serializable;

public class SeatActionRequest implements Serializable{
    @com.google.gson.annotations.SerializedName("seatInfo")
    private SeatInfo seatInfo;
    @com.google.gson.annotations.SerializedName("actionType")
    private int actionType;


    /**
     * Returns null for a null event. When the event has no seatInfo, the request keeps a null
     * seatInfo but still gets the action type. The message is read only on grab, so other actions
     * tolerate a null message. seatEvent.seatAction must be non-null, or the value() call throws.
     */
    public static SeatActionRequest fromSeatEvent(LiveMessage message, LiveAudioRoomSeatActionInfo seatEvent) {
        if (seatEvent == null) {
            return null;
        } else {
            SeatActionRequest request = new SeatActionRequest();
            SeatInfo seatInfo;
            if (seatEvent.seatInfo != null) {
                seatInfo = new SeatInfo();
                seatInfo.setRoomId(seatEvent.seatInfo.roomId);
                seatInfo.setStatus(seatEvent.seatInfo.status);
                seatInfo.setSupportMic(seatEvent.seatInfo.supportMic);
                seatInfo.setSeatId(seatEvent.seatInfo.seatId);
                seatInfo.setHostId(seatEvent.seatInfo.hostId);
                seatInfo.setStartTime(seatEvent.seatInfo.startTime);
                seatInfo.setEndTime(seatEvent.seatInfo.endTime);
                seatInfo.setLeftTime(seatEvent.seatInfo.leftTime);
                // On grab the seated user is the message sender; stand-up and remove leave the seat empty
                if (seatEvent.seatAction == IMLiveRoomSeatAction.GRAB) {
                    SeatUser userInfo = new SeatUser();
                    userInfo.setUserId(message.fromUin);
                    userInfo.setUserName(message.fromNick);
                    userInfo.setHeadPic(message.fromAvatar);
                    userInfo.setAge(0);
                    userInfo.setType(message.fromUserType);
                    seatInfo.setUserInfo(userInfo);
                    // The user id comes from the event's own user record (0L when that record is
                    // null), while the name, picture and type come from the message sender, so the
                    // two sources can disagree.
                    seatInfo.setUserId(seatEvent.seatInfo.userInfo != null ? seatEvent.seatInfo.userInfo.getUid() : 0L);
                } else if (seatEvent.seatAction != IMLiveRoomSeatAction.STAND_UP && seatEvent.seatAction != IMLiveRoomSeatAction.REMOVE) {
                    seatInfo.setUserInfo(SeatUser.fromIMUser(seatEvent.seatInfo.userInfo));
                    seatInfo.setUserId(seatEvent.seatInfo.userInfo != null ? seatEvent.seatInfo.userInfo.getUid() : 0L);
                }

                request.setSeatInfo(seatInfo);
            }

            request.setActionType(seatEvent.seatAction.value());
            return request;
        }
    }


    public SeatInfo getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
