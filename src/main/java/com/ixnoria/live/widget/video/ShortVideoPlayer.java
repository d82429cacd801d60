/*
 * Plays a single video URL with the platform MediaPlayer, drawing into a TextureView that it adds
 * to the caller's container and removes again on release. setDataSource first releases any
 * previous player and then prepares asynchronously. The prepared callback moves playState to
 * paused and calls start, which plays only if playWhenReady is still set. playState gates start
 * and pause, and togglePlay also flips playWhenReady so that a later start respects the user's
 * choice. The surface callbacks attach the texture's Surface to the player when the view becomes
 * available and detach it when the view is destroyed.
 */
package com.ixnoria.live.widget.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnoria.live.widget.player.MediaPlayerCallbacks;
import com.ixnoria.live.widget.player.PlayStateEnum;

/**
 * Plays one short video with the platform MediaPlayer into a TextureView that it puts in the given
 * container. It starts when prepared if play-when-ready is set, and tells its listeners when it is
 * prepared, starts and pauses. The current frame can be read back (for the locked preview's blur).
 */
public class ShortVideoPlayer implements MediaPlayerCallbacks, TextureView.SurfaceTextureListener {
    private static final String TAG = "ShortVideoPlayer";
    private final Context context;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    /**
     * Goes IDLE, then PREPARING, then PAUSED or PLAYING. It falls back to IDLE on load or playback
     * errors and becomes RELEASED after release. start treats IDLE and PREPARING as not ready.
     */
    private PlayStateEnum playState = PlayStateEnum.STATE_IDLE;
    private boolean looping;
    /**
     * Defaults to true, so a freshly loaded video plays as soon as it is prepared unless the
     * caller clears this first.
     */
    private boolean playWhenReady = true;
    private OnPreparedListener onPreparedListener;
    private OnPlayStartListener onPlayStartListener;
    private OnPlayPauseListener onPlayPauseListener;

    public ShortVideoPlayer(Context context) {
        this.context = context;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnPlayStartListener(OnPlayStartListener listener) {
        onPlayStartListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Loads {@code url} to play in a TextureView added to {@code container}. */
    public void setDataSource(ViewGroup container, String url) {
        // Drops the previous player and its TextureView first, so one instance drives at most one
        // video and one view at a time.
        release();
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        // Runs once preparation finishes. The state becomes PAUSED so that start's readiness check
        // passes, the listener is told, and start then plays only if playWhenReady is set.
        mediaPlayer.setOnPreparedListener(mp -> {
            playState = PlayStateEnum.STATE_PAUSED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            start();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra);
            playState = PlayStateEnum.STATE_IDLE;
            // Returning true marks the error as handled, so MediaPlayer does not also call an
            // OnCompletionListener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            // Set before prepareAsync so that a start call made during preparation returns early
            // instead of starting an unprepared player.
            playState = PlayStateEnum.STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + url, e);
            playState = PlayStateEnum.STATE_IDLE;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Clearing the flag does not pause a video that is already playing; it only blocks later
        // starts.
        if (playWhenReady) {
            start();
        }
    }

    /** Starts when prepared and wanted; before that it only records the wish. */
    public void start() {
        // While preparing, this returns without effect, and the prepared callback calls start
        // again later. After an error the state stays IDLE, so nothing starts until a new
        // setDataSource.
        if (mediaPlayer == null || playState == PlayStateEnum.STATE_PREPARING || playState == PlayStateEnum.STATE_IDLE) {
            return;
        }
        if (!playWhenReady) {
            return;
        }
        mediaPlayer.start();
        playState = PlayStateEnum.STATE_PLAYING;
        if (onPlayStartListener != null) {
            onPlayStartListener.onPlayStart();
        }
    }

    public void pause() {
        if (mediaPlayer != null && playState == PlayStateEnum.STATE_PLAYING) {
            mediaPlayer.pause();
            playState = PlayStateEnum.STATE_PAUSED;
            if (onPlayPauseListener != null) {
                onPlayPauseListener.onPlayPause();
            }
        }
    }

    /** Pauses a playing video, plays a paused one. */
    public void togglePlay() {
        if (playState == PlayStateEnum.STATE_PLAYING) {
            // The flag is cleared too, so the video stays paused until togglePlay or
            // setPlayWhenReady(true) asks again.
            playWhenReady = false;
            pause();
        } else {
            // In any non-playing state the flag is set; if the video is still preparing, the
            // prepared callback then starts it.
            playWhenReady = true;
            start();
        }
    }

    public PlayStateEnum getPlayState() {
        return playState;
    }

    public int getCurrentPosition() {
        // Returns 0 when no player exists, for example before setDataSource or after release.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /** The frame on screen now, or null before the video shows. */
    public Bitmap getCurrentFrame() {
        // isAvailable is false until the SurfaceTexture exists, so this returns null before the
        // view is laid out and after release.
        return textureView != null && textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The view is removed from whichever parent holds it, so the same container can take a
        // fresh TextureView on the next setDataSource.
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        playState = PlayStateEnum.STATE_RELEASED;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface wrapping the new texture is kept in a field so that release() can release
        // it.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        // Returning true lets the TextureView release its SurfaceTexture itself. The player is
        // detached first so it stops rendering into that surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
