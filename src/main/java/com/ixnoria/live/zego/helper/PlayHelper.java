/*
 * Plays the other side's stream through the live room that ZGBaseHelper holds, looking the room up
 * again on every call. With no room, each method does nothing, and startPlay returns false.
 */
package com.ixnoria.live.zego.helper;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/** Playing the other side's stream in a call, through the app's one Zego live room (ZGBaseHelper). */
public class PlayHelper {
    private static final PlayHelper INSTANCE = new PlayHelper();

    public static PlayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The callback goes only on the room present at this moment; a room created later does not
     * receive it from here.
     */
    public void setPlayerCallback(IZegoLivePlayerCallback callback) {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        if (liveRoom != null) {
            liveRoom.setZegoLivePlayerCallback(callback);
        }
    }

    public boolean startPlay(String streamId, TextureView view) {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        // Returns the SDK's own result when a room exists; otherwise returns false without trying.
        return liveRoom != null && liveRoom.startPlayingStream(streamId, view);
    }

    public void stopPlay(String streamId) {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        if (liveRoom != null) {
            liveRoom.stopPlayingStream(streamId);
        }
    }
}
