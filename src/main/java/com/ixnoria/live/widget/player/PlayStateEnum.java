package com.ixnoria.live.widget.player;

/**
 * Where a video player is: nothing loaded, loading, playing, paused, or released.
 */
public enum PlayStateEnum {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PLAYING,
    /**
     * Also the state once prepared, before playback first starts.
     */
    STATE_PAUSED,
    STATE_RELEASED
}
