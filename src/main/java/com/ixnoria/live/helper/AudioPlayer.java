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
     * Reset returns the player to its idle state whether it is playing, paused or stopped.
     */
    public void reset() {
        try {
            player.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release only happens while playing, so a paused player keeps its resources; after release
     * a fresh player takes its place so the instance stays usable.
     */
    public void release() {
        try {
            if (player.isPlaying()){
                player.release();
                player = new MediaPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final AudioPlayer INSTANCE = new AudioPlayer();
    }
}
