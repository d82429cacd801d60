package com.ixnoria.live.ui.anchor.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnoria.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The scanned tracks and the room playlist (the tracks with inMusicList set, oldest added first),
 * kept as JSON in the app's preferences.
 */
public class MusicDatabaseManager {

    private static final MusicDatabaseManager INSTANCE = new MusicDatabaseManager();
    private static final String KEY = "music_list";

    public static MusicDatabaseManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences("room_music", Context.MODE_PRIVATE);
    }

    public synchronized List<MusicInfo> getAllMusic() {
        List<MusicInfo> list = new Gson().fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<MusicInfo>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private synchronized void save(List<MusicInfo> list) {
        prefs().edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    public synchronized List<MusicInfo> getMusicInList() {
        List<MusicInfo> list = new ArrayList<>();
        for (MusicInfo info : getAllMusic()) {
            if (info.isInMusicList()) {
                list.add(info);
            }
        }
        list.sort(Comparator.comparingLong(MusicInfo::getUpdateTime));
        return list;
    }

    public synchronized void addMusic(MusicInfo music) {
        List<MusicInfo> all = getAllMusic();
        if (!all.contains(music)) {
            all.add(music);
            save(all);
        }
    }

    public synchronized void addMusics(List<MusicInfo> list) {
        List<MusicInfo> all = getAllMusic();
        for (MusicInfo music : list) {
            if (!all.contains(music)) {
                all.add(music);
            }
        }
        save(all);
    }

    /** Stores the state of the track with the same path. */
    public synchronized void updateMusic(MusicInfo music) {
        List<MusicInfo> all = getAllMusic();
        int index = all.indexOf(music);
        if (index >= 0) {
            all.set(index, music);
            save(all);
        }
    }

    /** Forgets every track (the account signs out). */
    public synchronized void deleteAll() {
        save(new ArrayList<>());
    }

    /** Empties the playlist; the scanned tracks stay. */
    public synchronized void clearMusicList() {
        List<MusicInfo> all = getAllMusic();
        for (MusicInfo info : all) {
            info.setInMusicList(false);
            info.setRunning(false);
        }
        save(all);
    }
}
