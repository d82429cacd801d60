// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): the media player that mixes music into the
// room's stream. There is no engine to play into, so start() reports onPlayError and the other commands only
// report their event.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;

public final class ZegoMediaPlayer {
    public static final int PLAYER_TYPE_AUX = 1;
    /** The error code start() reports: no engine. */
    public static final int ERROR_NO_ENGINE = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerWithIndexCallback callback;
    private int volume = 100;
    private String path;

    public boolean init(int type) {
        return true;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        this.path = path;
        event(c -> c.onPlayError(ERROR_NO_ENGINE, 0));
    }

    public void pause() {
        event(c -> c.onPlayPause(0));
    }

    public void resume() {
        event(c -> c.onPlayResume(0));
    }

    public void stop() {
        path = null;
        event(c -> c.onPlayStop(0));
    }

    /**
     * Only stored, unlike Zego, where it sets the player's volume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    private void event(java.util.function.Consumer<IZegoMediaPlayerWithIndexCallback> e) {
        IZegoMediaPlayerWithIndexCallback c = callback;
        if (c != null) main.post(() -> e.accept(c));
    }
}
