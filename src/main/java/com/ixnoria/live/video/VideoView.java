/*
 * SurfaceView that plays one file on a loop through a MediaPlayer. setVideoPath builds and
 * synchronously prepares the player and registers this view for surface events. The prepared
 * listener starts playback, and surfaceCreated attaches the player to the surface. resume and
 * pause act only when a player exists and its playing state calls for it.
 */
package com.ixnoria.live.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    private String videoPath;
    private SurfaceHolder surfaceHolder;
    private static String dataKey = "DATA";

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null path only clears the field; no player is created. Calling this twice releases the first
     * player, creates a second player and registers the callback again.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (this.videoPath == null) {
            return;
        }
        // Registering the callback here means surfaceCreated attaches this player once the surface
        // exists.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        release();
        mediaPlayer = new MediaPlayer();
        // Audio plays on the music stream, so the media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        });

        try {
            mediaPlayer.setDataSource(videoPath);
            // Scales the video to fill the surface, cropping whatever does not fit.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(true);
            // prepare() blocks the calling thread until the file can play; an IOException leaves
            // the player unprepared with only a printed trace.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
        }
    }

    public void resume() {
        // Starts only when not already playing; pause below mirrors this check.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is set here because the holder's surface only exists from this point.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
