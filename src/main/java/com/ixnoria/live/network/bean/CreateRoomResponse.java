/*
 * Carries the roomId and roomType values from the JSON keys of those names. The id is a long, so
 * values beyond the int range keep their full size.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateRoomResponse implements Serializable {
    @SerializedName("roomId")
    private long roomId;

    @SerializedName("roomType")
    private int roomType;

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    @Override
    public String toString() {
        return "CreateRoomResponse{" +
                "roomId=" + roomId +
                ", roomType=" + roomType +
                '}';
    }
}
