package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper whose video is null when the key is absent.
 */
public class VideoResponse implements Serializable {

    @SerializedName(value = "video")
    private VideoInfo2 video;

    public VideoInfo2 getVideo() {
        return video;
    }
}
