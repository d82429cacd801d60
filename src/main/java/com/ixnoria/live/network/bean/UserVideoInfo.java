/*
 * Holds one user's video record read through Gson from userId, videoUrl, status and ctime. Only
 * videoUrl and status have getters.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVideoInfo implements Serializable {

    @SerializedName(value = "userId")
    private long userId;

    @SerializedName(value = "videoUrl")
    private String videoUrl;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "ctime")
    private long ctime;

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getStatus() {
        return status;
    }
}
