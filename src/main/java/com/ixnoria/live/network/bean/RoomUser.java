/*
 * Describes one user in a room as parsed by Gson: id, name, head picture and country icon, a user
 * type code, a contribute count, host, sit, like and saiHi flags, a seat id and the room type.
 * Every field is private with only a getter, so an instance keeps its parsed values for its whole
 * life.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class RoomUser implements Serializable{

    @com.google.gson.annotations.SerializedName("userId")
    private long userId;
    @com.google.gson.annotations.SerializedName("userName")
    private String userName;
    @com.google.gson.annotations.SerializedName("headPic")
    private String headPic;
    @com.google.gson.annotations.SerializedName("countryIcon")
    private String countryIcon;
    @com.google.gson.annotations.SerializedName("userType")
    private int userType;
    @com.google.gson.annotations.SerializedName("contribute")
    private int contribute;
    @com.google.gson.annotations.SerializedName("host")
    private boolean host;
    @com.google.gson.annotations.SerializedName("sit")
    private boolean sit;
    @com.google.gson.annotations.SerializedName("like")
    private boolean like;
    /**
     * The JSON key is spelled saiHi, and the field and getter keep that spelling; changing the
     * annotation value would stop the flag from being read from that key.
     */
    @com.google.gson.annotations.SerializedName("saiHi")
    private boolean saiHi;
    @com.google.gson.annotations.SerializedName("seatId")
    private int seatId;
    @com.google.gson.annotations.SerializedName("roomType")
    private int roomType;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getUserType() {
        return userType;
    }

    public int getContribute() {
        return contribute;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isSit() {
        return sit;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isSaiHi() {
        return saiHi;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getRoomType() {
        return roomType;
    }
}
