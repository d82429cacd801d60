/*
 * Holds one seat of a room as read by Gson, with an optional SeatUser occupant and two extra
 * values, svgUrl and isSoundMonitor. Setters let the seat be edited after parsing, and reset
 * clears the occupant in place. toLiveSeat turns the current state into a new LiveGiftItem for the
 * IM layer, converting the occupant through MessageConverter. Because reset and the setters change
 * this same object, every holder of the reference sees the change.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.LiveGiftItem;
import com.google.gson.annotations.SerializedName;
import com.ixnoria.live.ui.message.MessageConverter;

import java.io.Serializable;

public class SeatInfo implements Serializable {



    @SerializedName(value = "roomId")
    private long roomId;

    @SerializedName(value = "userId")
    private long userId;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "supportMic")
    private int supportMic;

    @SerializedName(value = "hostId")
    private long hostId;

    /**
     * Parsed, but it has no getter or setter and toLiveSeat does not copy it; it appears only in
     * toString.
     */
    @SerializedName(value = "originUserId")
    private long originUserId;

    @SerializedName(value = "seatId")
    private int seatId;

    @SerializedName(value = "startTime")
    private long startTime;

    @SerializedName(value = "endTime")
    private long endTime;

    @SerializedName(value = "leftTime")
    private long leftTime;

    @SerializedName(value = "userInfo")
    private SeatUser userInfo;

    private String svgUrl;
    private boolean isSoundMonitor;


    /**
     * Copies the seat's numbers into a new LiveGiftItem. userId, originUserId, svgUrl and
     * isSoundMonitor are not carried over.
     */
    public LiveGiftItem toLiveSeat(){
        LiveGiftItem seat = new LiveGiftItem();
        seat.roomId = roomId;
        seat.status = status;
        seat.supportMic = supportMic;
        seat.hostId = hostId;
        seat.seatId = seatId;
        // num repeats seatId, so seatId 3 gives both seatId and num the value 3.
        seat.num = seatId;
        seat.startTime = startTime;
        seat.endTime = endTime;
        seat.leftTime = leftTime;
        // Skips conversion when the seat has no occupant, as after reset, and leaves the item's
        // userInfo at the LiveGiftItem default.
        if (userInfo != null){
            IMConversation owner = MessageConverter.toImModel(userInfo);
            seat.userInfo = owner;
        }
        return seat;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportMic() {
        return supportMic;
    }

    public void setSupportMic(int supportMic) {
        this.supportMic = supportMic;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public SeatUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SeatUser userInfo) {
        this.userInfo = userInfo;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    public boolean isSoundMonitor() {
        return isSoundMonitor;
    }

    public void setSoundMonitor(boolean soundMonitor) {
        isSoundMonitor = soundMonitor;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, including originUserId, which has no accessor.
        return "SeatInfo{" +
                "roomId=" + roomId +
                ", userId=" + userId +
                ", status=" + status +
                ", supportMic=" + supportMic +
                ", hostId=" + hostId +
                ", originUserId=" + originUserId +
                ", seatId=" + seatId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", leftTime=" + leftTime +
                ", userInfo=" + userInfo +
                ", svgUrl='" + svgUrl + '\'' +
                ", isSoundMonitor=" + isSoundMonitor +
                '}';
    }

    /**
     * Clears the occupant in place, setting userInfo to null and userId and status to 0. roomId,
     * seatId, hostId, supportMic, the three times, svgUrl and isSoundMonitor are kept. It returns
     * this so the call can be chained.
     */
    public SeatInfo reset(){
        setUserInfo(null);
        setUserId(0);
        setStatus(0);
        return this;
    }
}
