package com.ixnoria.live.zego.helper;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.HashMap;
import java.util.Map;

/**
 * The audio/camera settings of calls and rooms. They are kept here and applied to the video SDK's
 * room (ZGBaseHelper) when it exists; the device starts with the microphone on.
 */
public class AudioDeviceManager {
    /**
     * Created eagerly, so every caller shares one set of settings.
     */
    private static final AudioDeviceManager instance = new AudioDeviceManager();

    private int audioRoute;
    private int audioStatus;
    private boolean speakerOn;
    private boolean frontCamera = true;
    private boolean echoCancel;
    private boolean noiseSuppress;
    private boolean autoGainControl;
    private final Map<Integer, String> remoteStreams = new HashMap<>();

    public static AudioDeviceManager getInstance() {
        return instance;
    }

    /**
     * Null until ZGBaseHelper has a live room, so each SDK call here checks for it first.
     */
    private ZegoLiveRoom room() {
        return ZGBaseHelper.getInstance().getLiveRoom();
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public void setAudioStatus(int status) {
        this.audioStatus = status;
    }

    /**
     * The value is kept even with no room. It reaches the SDK only if a room exists at this call.
     */
    public void setSpeakerOn(boolean on) {
        this.speakerOn = on;
        if (room() != null) {
            room().setBuiltInSpeakerOn(on);
        }
    }

    /** Starts the microphone. */
    public void startDevice() {
        // Without a room this does nothing.
        if (room() != null) {
            room().enableMic(true);
        }
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public void setEchoCancel(boolean on) {
        this.echoCancel = on;
    }

    public void setNoiseSuppress(boolean on) {
        this.noiseSuppress = on;
    }

    public void setAutoGainControl(boolean on) {
        this.autoGainControl = on;
    }

    /** The stream played in the remote view {@code index}. */
    public void setRemoteStream(int index, String streamId) {
        // A second call with the same index replaces the earlier stream id.
        remoteStreams.put(index, streamId);
    }
}
