package com.ixnoria.live.widget.player;

/**
 * A video player as its listeners see it, and the listeners a screen sets on it.
 */
public interface MediaPlayerCallbacks {

    interface OnPreparedListener {
        /**
         * ShortVideoPlayer calls this before it starts playback itself.
         */
        void onPrepared(MediaPlayerCallbacks player);
    }

    interface OnPlayStartListener {
        void onPlayStart();
    }

    interface OnPlayPauseListener {
        void onPlayPause();
    }
}
