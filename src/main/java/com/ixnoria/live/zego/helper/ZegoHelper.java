package com.ixnoria.live.zego.helper;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * The local camera preview outside a call (match screen, floating window): shown in a TextureView
 * through the app's one Zego live room, and stopped again.
 */
public class ZegoHelper {
    private static ZegoHelper instance;

    /**
     * Lazy and synchronized, so threads racing on first use still share one instance.
     */
    public static synchronized ZegoHelper getInstance() {
        if (instance == null) {
            instance = new ZegoHelper();
        }
        return instance;
    }

    /**
     * The view and mode are set before the preview starts. With no room nothing happens.
     */
    public void startPreview(TextureView view) {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        if (liveRoom != null) {
            liveRoom.setPreviewView(view);
            liveRoom.setPreviewViewMode(1);
            liveRoom.startPreview();
        }
    }

    /**
     * Without a room this does nothing.
     */
    public void stopPreview() {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        if (liveRoom != null) {
            liveRoom.stopPreview();
        }
    }
}
