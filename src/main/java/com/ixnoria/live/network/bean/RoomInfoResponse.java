/*
 * Wraps a single RoomInfo under the JSON key roomInfo. getRoomInfo returns null when the key is
 * absent, and toString delegates to RoomInfo.toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomInfoResponse implements Serializable {

    @SerializedName(value = "roomInfo")
    private RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }


    @Override
    public String toString() {
        return "RoomInfoResponse{" +
                "roomInfo=" + roomInfo +
                '}';
    }
}
