package com.ixnoria.live.ui.audio.floatview;

import android.view.View;

import com.ixnoria.live.network.bean.RoomInfo;

import java.util.ArrayList;

/**
 * Holds the voice room that stays open while its screen is closed: the room, the streams that
 * play in it, and whether its floating view is to be shown.
 */
public class FloatViewManager {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    private RoomInfo currentInfo;
    private final ArrayList<String> streamIds = new ArrayList<>();
    private boolean showing;
    private View floatView;

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Starts from nothing: any room, streams and view reference held before are forgotten.
        release();
    }

    /** The room screen closes into the floating view: the room keeps playing its streams. */
    public void setCurrent(RoomInfo info, ArrayList<String> ids) {
        currentInfo = info;
        // The ids are copied in, so later changes to the caller's list do not reach this one; null
        // ids leave no streams.
        streamIds.clear();
        if (ids != null) {
            streamIds.addAll(ids);
        }
    }

    public RoomInfo getCurrentInfo() {
        return currentInfo;
    }

    public RoomInfo getCurrentRoom() {
        return currentInfo;
    }

    public long getRoomId() {
        return currentInfo == null ? 0 : currentInfo.getId();
    }

    public long getOwnerId() {
        return currentInfo == null ? 0 : currentInfo.getUserId();
    }

    public ArrayList<String> getStreamIds() {
        // A copy, so callers cannot change the held list.
        return new ArrayList<>(streamIds);
    }

    public boolean isInRoom() {
        return currentInfo != null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isFloating() {
        // Showing alone is not enough: with no room there is nothing to float.
        return showing && currentInfo != null;
    }

    public String getStatus() {
        return "showing=" + showing + " room=" + getRoomId() + " streams=" + streamIds;
    }

    public View getFloatView() {
        return floatView;
    }

    void setFloatView(View view) {
        floatView = view;
    }

    public void setVisible(boolean visible) {
        if (floatView != null) {
            floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the floating view; the room stays as it is. */
    public void dismiss() {
        showing = false;
        // Only the view goes; currentInfo and the streams are kept for the room.
        FloatViewOverlay.getInstance().dismiss();
    }

    /** Forgets the room: called once the room has been left. */
    public void release() {
        currentInfo = null;
        streamIds.clear();
        showing = false;
        floatView = null;
    }
}
