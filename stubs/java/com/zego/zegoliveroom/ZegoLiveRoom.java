// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): records the calls. A local
// loopback with no media: init and room login succeed, publishing and playing a stream in the room answer success to
// their callbacks, but no audio or video is captured, sent or shown.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ZegoLiveRoom {
    /** The error code a call that needs a room answers with outside one. */
    public static final int ERROR_NO_SERVICE = -1;
    /** Calls made so far, by name. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SDKContext sdkContext;
    private boolean initialized;
    private boolean loggedIn;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;

    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    public interface SDKContextEx extends SDKContext {
        long getLogFileSize();

        IZegoLogHookCallback getLogHookCallback();

        String getSubLogFolder();
    }

    public static boolean setSDKContext(SDKContext context) {
        sdkContext = context;
        CALLS.add("setSDKContext");
        return true;
    }

    public static boolean setUser(String userID, String userName) {
        CALLS.add("setUser " + userID);
        return true;
    }

    public static void setTestEnv(boolean testEnv) {
        CALLS.add("setTestEnv " + testEnv);
    }

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        CALLS.add("initSDK " + appID);
        initialized = true;
        // Reports init success (0) whatever appID and appSign hold, unlike the Zego SDK, which
        // checks them and can answer with a nonzero error code.
        if (callback != null) MAIN.post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        CALLS.add("unInitSDK");
        boolean was = initialized;
        initialized = false;
        return was;
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        CALLS.add("loginRoom " + roomID + " " + role);
        if (!initialized) return false;
        loggedIn = true;
        // The login callback always gets an empty stream list here, unlike the Zego SDK, which
        // lists the streams already published in the room.
        if (callback != null) MAIN.post(() -> callback.onLoginCompletion(0, new ZegoStreamInfo[0]));
        return true;
    }

    public boolean logoutRoom() {
        CALLS.add("logoutRoom");
        loggedIn = false;
        return initialized;
    }

    /**
     * The room callback is kept but never called in this stub, so kick-outs, disconnects,
     * reconnects and stream additions or removals never arrive, unlike the Zego SDK.
     */
    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public boolean setPreviewView(View view) {
        CALLS.add("setPreviewView");
        return initialized;
    }

    public boolean setPreviewViewMode(int mode) {
        return initialized;
    }

    public boolean startPreview() {
        CALLS.add("startPreview");
        return initialized;
    }

    public boolean stopPreview() {
        CALLS.add("stopPreview");
        return initialized;
    }

    /** Publishing needs a room; the publisher callback then hears of it (nothing is sent). */
    public boolean startPublishing(String streamID, String title, int flag) {
        CALLS.add("startPublishing " + streamID);
        IZegoLivePublisherCallback callback = publisherCallback;
        if (loggedIn && callback != null) MAIN.post(() -> callback.onPublishStateUpdate(0, streamID, new HashMap<>()));
        return loggedIn;
    }

    public boolean stopPublishing() {
        CALLS.add("stopPublishing");
        return loggedIn;
    }

    /** Playing needs a room; the player callback then hears of it (nothing is received or shown). */
    public boolean startPlayingStream(String streamID, View view) {
        CALLS.add("startPlayingStream " + streamID);
        IZegoLivePlayerCallback callback = playerCallback;
        if (loggedIn && callback != null) MAIN.post(() -> callback.onPlayStateUpdate(0, streamID));
        return loggedIn;
    }

    public boolean stopPlayingStream(String streamID) {
        CALLS.add("stopPlayingStream " + streamID);
        return loggedIn;
    }

    public boolean updatePlayView(String streamID, View view) {
        return loggedIn;
    }

    public boolean setViewMode(int mode, String streamID) {
        return loggedIn;
    }

    public boolean enableMic(boolean enable) {
        CALLS.add("enableMic " + enable);
        return initialized;
    }

    public boolean setBuiltInSpeakerOn(boolean on) {
        CALLS.add("setBuiltInSpeakerOn " + on);
        return initialized;
    }

    public void addPublishTarget(String url, String streamID, IZegoUpdatePublishTargetCallback callback) {
        CALLS.add("addPublishTarget " + streamID);
        int state = loggedIn ? 0 : ERROR_NO_SERVICE;
        // Answers 0 once logged in but forwards nothing to the URL, unlike the Zego SDK, which
        // relays the stream there.
        if (callback != null) MAIN.post(() -> callback.onUpdatePublishTargetState(state, streamID));
    }
}
