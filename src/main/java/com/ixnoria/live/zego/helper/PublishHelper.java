/*
 * Starts the local preview and publishing through the live room that ZGBaseHelper holds. The
 * preview is delegated to ZegoHelper, which uses that same room. Without a room, the calls do
 * nothing and startPublish returns false.
 */
package com.ixnoria.live.zego.helper;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;

/** Publishing the local camera in a call, through the app's one Zego live room (ZGBaseHelper). */
public class PublishHelper {
    private static final PublishHelper INSTANCE = new PublishHelper();

    public static PublishHelper getInstance() {
        return INSTANCE;
    }

    public void startPreview(TextureView view) {
        ZegoHelper.getInstance().startPreview(view);
    }

    public void setPublisherCallback(IZegoLivePublisherCallback callback) {
        // The callback is set only on the current room, so call this after the room exists.
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        if (liveRoom != null) {
            liveRoom.setZegoLivePublisherCallback(callback);
        }
    }

    public boolean startPublish(String streamId, String title, int flag) {
        ZegoLiveRoom liveRoom = ZGBaseHelper.getInstance().getLiveRoom();
        // Returns false when there is no room; otherwise returns whatever startPublishing reports.
        return liveRoom != null && liveRoom.startPublishing(streamId, title, flag);
    }
}
