/*
 * Provides one shared ZegoLiveRoom, created on the first getLiveRoom call, and stores a StreamView
 * list that callers set. getInstance takes the class lock on every call.
 */
package com.ixnoria.live.zego.helper;

import com.ixnoria.live.zego.StreamView;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;

public class ZegoRoomHolder {
    private static ZegoRoomHolder instance = null;

    public static ZegoRoomHolder getInstance() {
        synchronized (ZegoRoomHolder.class) {
            if (instance == null) {
                instance = new ZegoRoomHolder();
            }
        }
        return instance;
    }

    /**
     * Holds the caller's list reference as given; it is null until setListeners is called.
     */
    private ArrayList<StreamView> listeners = null;

    public void setListeners(ArrayList<StreamView> listeners) {
        this.listeners = listeners;
    }

    /**
     * Zego sdk controller
     */
    private ZegoLiveRoom liveRoom = null;

    /**
     * Creates the room on first use and returns the same object afterwards.
     */
    public ZegoLiveRoom getLiveRoom() {
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }
        return liveRoom;
    }



}
