package com.ixnoria.live.manager;

import com.ixnoria.live.preferences.PrefHelper;

/**
 * Room and limited-gems state kept across screens: the user's own and current room, and the
 * limited-time gem offer's countdown (its length and the gap between two offers, from the remote
 * config).
 */
public class RoomConfig extends PrefHelper {
    /**
     * Values live in the named prefs file, so changing that name drops everything stored.
     */
    private static final RoomConfig instance = new RoomConfig();

    private RoomConfig() {
        super("com.ixnoria.live.ROOM_CONFIG");
    }

    public static RoomConfig getInstance() {
        return instance;
    }

    public void setAnchorRoomId(long roomId) {
        putLong("anchor_room_id", roomId);
    }

    public void setCurrentRoomId(long roomId) {
        putLong("current_room_id", roomId);
    }

    /** How long a limited-time offer runs (ms). */
    public void setGemsLimitedTime(long millis) {
        putLong("gems_limited_time", millis);
    }

    /**
     * 0 until the remote config's length has been stored.
     */
    public long getDuration() {
        return getLong("gems_limited_time", 0);
    }

    /** The least time between two limited-time offers (ms). */
    public void setGemsGapTime(long millis) {
        putLong("gems_gap_time", millis);
    }

    /**
     * 0 until the remote config's gap has been stored.
     */
    public long getInterval() {
        return getLong("gems_gap_time", 0);
    }

    public void setRemainingTime(long millis) {
        putLong("remaining_time", millis);
    }

    public long getRemainingTime() {
        return getLong("remaining_time", 0);
    }

    public void setStartTime(long time) {
        putLong("start_time", time);
    }

    /**
     * Reads "last_background_time"; whatever writes it must use this exact key. 0 until written.
     */
    public long getLastBackgroundTime() {
        return getLong("last_background_time", 0);
    }
}
