/*
 * Carries a room id, a room type, a list of RoomTopicResponse topics and a game list, all mapped
 * from JSON by Gson SerializedName annotations.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PrepareRoomResponse implements Serializable {
    /**
     * The element type is Object, so Gson fills the list with generic maps, lists, strings,
     * booleans and Double numbers rather than typed beans.
     */
    @com.google.gson.annotations.SerializedName("gameList")
    private ArrayList<Object> gameList;
    @com.google.gson.annotations.SerializedName("roomId")
    private long roomId;
    @com.google.gson.annotations.SerializedName("roomType")
    private int roomType;
    @com.google.gson.annotations.SerializedName("topicList")
    private ArrayList<RoomTopicResponse> topicList;


    public ArrayList<RoomTopicResponse> getTopicList() {
        return topicList;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    @Override
    public String toString() {
        return "PrepareRoomResponse{" +
                "gameList=" + gameList +
                ", roomId=" + roomId +
                ", topicList=" + topicList +
                '}';
    }
}
