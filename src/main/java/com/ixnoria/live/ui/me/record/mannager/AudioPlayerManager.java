package com.ixnoria.live.ui.me.record.mannager;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.util.HashMap;

/** Plays one voice clip (a file path or URL) at a time: the user's voice intro on the Me tab. */
public class AudioPlayerManager {
    /**
     * One shared player, so only one clip sounds at a time.
     */
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer player;

    public interface VoicePlayerListener {
        void onStart();

        void onCompletion();

        void onError();
    }

    /** Called once the clip is buffered and starts to sound. */
    public interface PreparedListener {
        void onPrepared();
    }

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The clip's length in milliseconds, 0 when it cannot be read. */
    public static int getDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                // Remote URLs take the headers overload; local paths take the plain one.
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is milliseconds as a string; a missing value gives 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // A failing release is ignored so the computed result still returns.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Stops what plays and plays the clip; the listener hears of its start, end or failure. */
    public void play(String url, VoicePlayerListener listener, PreparedListener prepared) {
        // The current clip is released first, so two players never sound together.
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            // Sound starts here, and only then is onPrepared called.
            mp.start();
            prepared.onPrepared();
        });
        player.setOnCompletionListener(mp -> listener.onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError();
            // Returning true marks the error handled, so no onCompletion follows it.
            return true;
        });
        try {
            player.setDataSource(url);
            // onStart comes when buffering begins, before any sound.
            listener.onStart();
            player.prepareAsync();
        } catch (Exception e) {
            // A bad source reports onError, and the player stays until the next stop.
            listener.onError();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            // Cleared so that a second stop does nothing.
            player = null;
        }
    }
}
