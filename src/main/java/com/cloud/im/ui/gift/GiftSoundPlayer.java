/*
 * Keeps at most one MediaPlayer: each play releases the previous player first, and a player is
 * released when its sound ends or on any error.
 */
package com.cloud.im.ui.gift;

import android.media.MediaPlayer;

/** Plays a gift's sound file; a new sound stops the one still playing. */
public class GiftSoundPlayer {
    private static final GiftSoundPlayer INSTANCE = new GiftSoundPlayer();
    private MediaPlayer player;

    public static GiftSoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // Releasing on completion frees the player as soon as the sound ends, instead of
            // waiting for the next play.
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    private synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
