/*
 * Represents one room record filled by Gson from JSON keys matching each field, and converts it
 * into the IM layer's models. toLiveRoom and toLiveRoomDetail each build a new IMConversation for
 * the owner from userId, headPic, name, countryCode and countryIcon, so their results never share
 * an owner object. Several parsed fields, such as score, validTime, utime, ctime and diamond, have
 * no getters and show up only in toString. No method here changes the parsed state.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.LiveGiftItem;
import com.cloud.im.model.live.LiveRoom;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomInfo implements Serializable {


    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "userId")
    private long userId;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "topicType")
    private int topicType;
    @SerializedName(value = "gameType")
    private int gameType;
    @SerializedName(value = "roomType")
    private int roomType;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "utime")
    private long utime;
    @SerializedName(value = "ctime")
    private long ctime;

    @SerializedName(value = "expire")
    private long expire;
    @SerializedName(value = "headPic")
    private String headPic;
    /**
     * Read from a JSON boolean; it stays false when the key is absent.
     */
    @SerializedName(value = "liked")
    private boolean liked;

    @SerializedName(value = "score")
    private int score;
    @SerializedName(value = "validTime")
    private int validTime;
    @SerializedName(value = "countryCode")
    private String countryCode;

    @SerializedName(value = "countryIcon")
    private String countryIcon;

    @SerializedName(value = "topicName")
    private String topicName;

    /**
     * Held as an int rather than a boolean; a missing key leaves it 0.
     */
    @SerializedName(value ="isOnline")
    private int isOnline;

    @SerializedName(value = "diamond")
    private int diamond;

    /**
     * Builds an IM-layer room from this bean; the owner's display name is the room name, since no
     * separate user name is held here. The cover id is set to an empty string, not left null.
     */
    public LiveRoom toLiveRoom(){
        // Each call returns a new LiveRoom. Only id, roomType, name, gameType, topicType and the
        // owner details cross over; status, expire, liked, score and the other fields are not
        // copied.
        LiveRoom room = new LiveRoom();
        room.roomId = id;
        room.roomType = roomType;
        room.roomName = name;
        room.gameType = gameType;
        room.topicType = topicType;
        room.coverFid = "";
        IMConversation owner = new IMConversation();
        owner.setUserId(userId);
        owner.setAvatar(headPic);
        owner.setNickname(name);
        owner.setCountry(countryCode);
        owner.setCountryIcon(countryIcon);
        room.userInfo = owner;
        return room;
    }

    /**
     * Maps the room into a gift item that marks the owner as host (hostId) on seat 0, with the same
     * owner conversation as toLiveRoom.
     */
    public LiveGiftItem toLiveRoomDetail(){
        LiveGiftItem detail = new LiveGiftItem();
        // Unlike toLiveRoom, this copies status and sets hostId from userId. It does not copy
        // roomName, gameType, topicType or coverFid.
        detail.roomId = id;
        detail.roomType = roomType;
        detail.hostId = userId;
        detail.seatId = 0;
        detail.status = status;
        // Built separately from the owner in toLiveRoom from the same five values, so changing one
        // result's owner leaves the other untouched.
        IMConversation owner = new IMConversation();
        owner.setUserId(userId);
        owner.setAvatar(headPic);
        owner.setNickname(name);
        owner.setCountry(countryCode);
        owner.setCountryIcon(countryIcon);
        detail.userInfo = owner;

        return detail;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getGameType() {
        return gameType;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Returns the raw parsed long; the class gives it no unit.
     */
    public long getExpire() {
        return expire;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    /**
     * Returns the raw parsed int, or 0 when isOnline was absent from the JSON.
     */
    public int getIsOnline() {
        return isOnline;
    }

    @Override
    public String toString() {
        // Prints twelve numeric fields plus name and countryCode, leaving out headPic, liked,
        // countryIcon, topicName and isOnline. A null string field prints as null.
        return "RoomInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", topicType=" + topicType +
                ", gameType=" + gameType +
                ", roomType=" + roomType +
                ", status=" + status +
                ", utime=" + utime +
                ", ctime=" + ctime +
                ", expire=" + expire +
                ", score=" + score +
                ", validTime=" + validTime +
                ", countryCode='" + countryCode + '\'' +
                ", diamond=" + diamond +
                '}';
    }
}
