package com.ixnoria.live.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/** Short sounds from raw resources, loaded once and played by their index in the list given to load. */
public class SoundPoolManager {
    private SoundPool soundPool;
    private int[] soundIds = new int[0];
    private int[] streamIds = new int[0];

    public void load(Context context, int[] rawIds) {
        // One stream per sound, so every sound in the list can play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(rawIds.length)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .build();
        soundIds = new int[rawIds.length];
        streamIds = new int[rawIds.length];
        for (int i = 0; i < rawIds.length; i++) {
            // Loading is asynchronous; a play before a sound has loaded gives no sound.
            soundIds[i] = soundPool.load(context, rawIds[i], 1);
        }
    }

    public void play(int index) {
        play(index, false);
    }

    /** Plays the sound at index once, or over and over when loop is true (until stop). */
    public void play(int index, boolean loop) {
        if (soundPool != null && index < soundIds.length) {
            // Keeps the latest stream of each sound, which is what stop ends; -1 loops until
            // stopped.
            streamIds[index] = soundPool.play(soundIds[index], 1f, 1f, 1, loop ? -1 : 0, 1f);
        }
    }

    public void stop(int index) {
        if (soundPool != null && index < streamIds.length) {
            soundPool.stop(streamIds[index]);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Afterwards play and stop do nothing until load builds a new pool.
            soundPool = null;
        }
    }
}
