/*
 * Carries the single long read from the JSON key streamId. A missing key leaves it 0, and toString
 * prints only that value.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamStartResponse implements Serializable {


    @SerializedName(value = "streamId")
    private long streamId;

    public long getStreamId() {
        return streamId;
    }

    @Override
    public String toString() {
        return "StreamStartResponse{" +
                "streamId=" + streamId +
                '}';
    }
}
