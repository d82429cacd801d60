/*
 * Holds recording state read from JSON by Gson: a recording flag, a start time, a duration and a
 * minimum duration, all ints apart from the flag.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class RecordingInfo implements Serializable {

    @com.google.gson.annotations.SerializedName("isRecording")
    private boolean isRecording;

    @com.google.gson.annotations.SerializedName("recordingStartTime")
    private int recordingStartTime;

    @com.google.gson.annotations.SerializedName("recordingDuration")
    private int recordingDuration;

    @com.google.gson.annotations.SerializedName("minRecordingDuration")
    private int minRecordingDuration;

    public boolean isRecording() {
        return isRecording;
    }

    public int getRecordingStartTime() {
        return recordingStartTime;
    }

    /**
     * recordingStartTime is the only field with a setter, so it alone can change after parsing;
     * the other three keep their parsed values.
     */
    public void setRecordingStartTime(int recordingStartTime) {
        this.recordingStartTime = recordingStartTime;
    }

    public int getRecordingDuration() {
        return recordingDuration;
    }

    public int getMinRecordingDuration() {
        return minRecordingDuration;
    }
}
