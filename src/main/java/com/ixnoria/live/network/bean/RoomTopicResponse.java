/*
 * Describes one room topic read through Gson, plus a selected flag that setSelected can change
 * after parsing. id, status and ctime are parsed but are read only by toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomTopicResponse implements Serializable {


    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "topicType")
    private int topicType;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "isHot")
    private int isHot;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "ctime")
    private long ctime;

    /**
     * Bound to the JSON key select even though the field is named isSelected. The server value
     * sets the starting state, and setSelected overwrites it locally.
     */
    @SerializedName(value = "select")
    private boolean isSelected;

    public int getTopicType() {
        return topicType;
    }

    public String getName() {

        return name;
    }

    /**
     * Returns the raw int, which is 0 when isHot is absent.
     */
    public int getIsHot() {
        return isHot;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "RoomTopicResponse{" +
                "id=" + id +
                ", topicType=" + topicType +
                ", name='" + name + '\'' +
                ", isHot=" + isHot +
                ", status=" + status +
                ", ctime=" + ctime +
                ", isSelected=" + isSelected +
                '}';
    }
}
