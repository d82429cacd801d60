/*
 * Pairs a remainingTimes count with a list of HeartbeatResponse entries read from the JSON key
 * list. It also holds an isShow flag that has no annotation and is changed through setShow.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BeckoningResponse implements Serializable {

    @SerializedName("remainingTimes")
    private int remainingTimes;

    /**
     * The annotation string, not the field name, chooses the JSON key: renaming this field leaves
     * parsing as it is, but editing "list" changes which key is read.
     */
    @SerializedName("list")
    private ArrayList<HeartbeatResponse> heartbeatResponses;

    /**
     * Starts false; setShow changes it, and toString prints it together with the other two fields.
     */
    private boolean isShow;

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public ArrayList<HeartbeatResponse> getHeartbeatResponses() {
        return heartbeatResponses;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "BeckoningStartResponse{" +
                "remainingTimes=" + remainingTimes +
                ", heartbeatResponses=" + heartbeatResponses +
                ", isShow=" + isShow +
                '}';
    }
}
