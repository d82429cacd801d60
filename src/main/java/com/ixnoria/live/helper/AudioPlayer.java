package com.ixnoria.live.helper;

import android.media.MediaPlayer;

public final class AudioPlayer {
    private MediaPlayer player;

    private AudioPlayer() {
        player = new MediaPlayer();
    }

    public static AudioPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Reset only happens while audio is playing; a paused or stopped player is left as it is.
     */
    public void reset() {
        try {
            if (player.isPlaying()){
                player.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release also only happens while playing, so a paused player keeps its resources, and after
     * release the same instance stays unusable.
     */
    public void release() {
        try {
            if (player.isPlaying()){
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final AudioPlayer INSTANCE = new AudioPlayer();
    }
}
