package com.ixnoria.live.ui.anchor.media;

import java.util.Objects;

/**
 * A track on the device (from MusicScanner) with its state in the room's playlist. Two entries
 * are the same track when their paths are equal.
 */
public class MusicInfo {
    private long id;
    private String name;
    private String path;
    private long duration;
    private boolean selected;
    private boolean running;
    private boolean inMusicList;
    private long updateTime;

    public MusicInfo(long id, String name, String path, long duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isInMusicList() {
        return inMusicList;
    }

    public void setInMusicList(boolean inMusicList) {
        this.inMusicList = inMusicList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicInfo && Objects.equals(path, ((MusicInfo) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
