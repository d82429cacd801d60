/*
 * Pairs a TextureView with either the local preview or a played stream id, and swaps those roles
 * between two instances. swapWith uses this instance's live room to move the preview or play
 * stream onto the other texture view. It then exchanges the stream ids and preview flags, so each
 * texture view stays with its object.
 */
package com.ixnoria.live.zego;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

public class StreamView {
    public TextureView textureView;
    public String streamId;
    public boolean isPreview;
    /**
     * swapWith uses only this instance's room. Without one, only the ids and flags are exchanged
     * and nothing is rendered differently.
     */
    private ZegoLiveRoom liveRoom = null;

    public StreamView(TextureView textureView, boolean isPreview, String streamId) {
        this.isPreview = isPreview;
        this.textureView = textureView;
        this.streamId = streamId;
    }

    public void setLiveRoom(ZegoLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void swapWith(StreamView swapWithView) {
        if (swapWithView == null || swapWithView.textureView == null) {
            return;
        }

        // The other view's content is moved onto this texture first, then this view's content onto
        // the other's. Both steps read the fields before the exchange below, so the exchange must
        // stay last.
        if (swapWithView.isPreview) {
            if (liveRoom != null) {
                liveRoom.setPreviewViewMode(1);
                liveRoom.setPreviewView(textureView);
            }
        } else {
            if (liveRoom != null) {
                liveRoom.updatePlayView(swapWithView.streamId, textureView);
            }
        }

        if (isPreview) {
            if (liveRoom != null) {
                liveRoom.setPreviewViewMode(1);
                liveRoom.setPreviewView(swapWithView.textureView);
            }
        } else {
            if (liveRoom != null) {
                liveRoom.updatePlayView(streamId, swapWithView.textureView);
            }
        }

        String tempStreamId = streamId;
        streamId = swapWithView.streamId;
        swapWithView.streamId = tempStreamId;

        boolean tempIsPreview = isPreview;
        isPreview = swapWithView.isPreview;
        swapWithView.isPreview = tempIsPreview;
    }
}
