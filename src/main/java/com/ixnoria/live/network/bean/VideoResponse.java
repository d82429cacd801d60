/*
 * Wraps one UserVideoInfo under the JSON key video. getVideo returns null when that key is absent.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoResponse implements Serializable {

    @SerializedName(value = "video")
    private UserVideoInfo video;

    public UserVideoInfo getVideo() {
        return video;
    }
}
