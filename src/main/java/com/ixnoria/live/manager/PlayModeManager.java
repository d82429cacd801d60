package com.ixnoria.live.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnoria.live.util.ResourceUtils;

/**
 * The room music's play mode (10000 list loop, 10001 single loop, 10002 shuffle, as
 * MusicSelectDialog cycles them) and volume, kept in the app's preferences.
 */
public class PlayModeManager {

    private static final PlayModeManager INSTANCE = new PlayModeManager();
    public static final int MODE_LIST = 10000;

    public static PlayModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read from the app context on each call; Android returns one instance per file name.
     */
    private SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences("room_music", Context.MODE_PRIVATE);
    }

    public int getPlayMode() {
        return prefs().getInt("play_mode", MODE_LIST);
    }

    public void setPlayMode(int mode) {
        prefs().edit().putInt("play_mode", mode).apply();
    }

    public int getVolume() {
        // 50 until setVolume is called; values are stored as given, with no range check.
        return prefs().getInt("volume", 50);
    }

    public void setVolume(int volume) {
        prefs().edit().putInt("volume", volume).apply();
    }
}
