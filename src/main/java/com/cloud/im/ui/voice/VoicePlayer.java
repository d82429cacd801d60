/*
 * Plays the voice attachment of one chat message through MediaPlayer on the voice-call stream and
 * animates the message's ImageView while it plays. Static fields track the single active playback
 * across instances. Calling play on the playing message stops it, and calling play on another
 * message stops the current one first. Sensor and audio managers are cached statically on first
 * use. While an instance plays, it listens to the proximity sensor, which switches the
 * speakerphone and remembers the choice in speakerOn for later players.
 */
package com.cloud.im.ui.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.ui.R;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import java.io.File;

public class VoicePlayer implements SensorEventListener {

    public static boolean isPlaying;
    public static VoicePlayer currentPlayer;
    public static String currentMsgId = null;
    /**
     * Holds the last proximity decision; each new player applies it in its constructor.
     */
    public static boolean speakerOn = true;

    private static SensorManager sensorManager;
    private static Sensor proximitySensor;
    private static AudioManager audioManager;

    /**
     * Null when the message's extension data is not a MsgVoiceEntity; play then only logs.
     */
    private MsgVoiceEntity voiceEntity;
    private Activity activity;
    /**
     * Assigned in startAnimation, which runs only after playback starts; stopPlay calls stop on
     * it.
     */
    private AnimationDrawable animation;
    private ChatMessage message;
    private MediaPlayer mediaPlayer;
    private ImageView imageView;

    public VoicePlayer(Activity activity, ChatMessage msg, ImageView imageView) {
        this.activity = activity;
        this.message = msg;
        this.voiceEntity = msg.extensionData instanceof MsgVoiceEntity
                ? (MsgVoiceEntity)msg.extensionData
                : null;
        this.imageView = imageView;
        // Each player receives proximity events only while it is playing.
        if(sensorManager == null){
            sensorManager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if(proximitySensor == null){
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        if (proximitySensor == null) {
            LogUtils.info("im voice", "设备不支持是否靠近脸部的感知");
        }
        if(audioManager == null){
            audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        }
        // Constructing a player already changes global audio state: volume keys control the
        // voice-call stream, the mode becomes in-communication and the speakerphone follows
        // speakerOn.
        this.activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if(speakerOn){
            audioManager.setSpeakerphoneOn(true);
        }else{
            audioManager.setSpeakerphoneOn(false);
        }
    }

    private void playVoice(String filePath) {
        // A missing file returns without touching any playback state.
        if (!(new File(filePath).exists())) {
            return;
        }
        currentMsgId = message.msgId;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtils.info("im voice", "onCompletion");
                    // The finished player is released and nulled before stopPlay, so stopPlay
                    // skips stop and release for it.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlay();
                }
            });
            isPlaying = true;
            currentPlayer = this;
            mediaPlayer.start();
            startAnimation();
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Acts as a toggle. If message A is playing and A is tapped again, the matching currentMsgId
     * stops it and returns. If B is tapped, A is stopped and B starts.
     */
    public void play() {
        LogUtils.info("im voice","startPlayVoice");
        if (isPlaying) {
            if(currentMsgId!=null&&currentMsgId.equals(message.msgId)){
                currentPlayer.stopPlay();
                return;
            }else{
                currentPlayer.stopPlay();
            }
        }
        if(ValueChecks.isNotFrame(voiceEntity)
                && ValueChecks.isNotEmptyString(voiceEntity.localPath)){
            playVoice(voiceEntity.localPath);
        }else{
            LogUtils.info("im voice","file not existed");
        }
    }

    public void stopPlay(){
        LogUtils.info("im voice","stopPlayVoice");
        // Restores the static third-frame icon for the message's direction, stops sensor events,
        // releases the player and clears the shared state.
        animation.stop();
        if (message.direction == ChatDirection.RECV) {
            imageView.setImageResource(R.drawable.im_msg_voice_recv_frame_3);
        } else {
            imageView.setImageResource(R.drawable.im_msg_voice_send_frame_3);
        }
        sensorManager.unregisterListener(this);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        currentMsgId = null;
    }
    private void startAnimation() {
        if (message.direction == ChatDirection.RECV) {
            imageView.setImageResource(R.drawable.im_msg_voice_anim_recv);
        } else {
            imageView.setImageResource(R.drawable.im_msg_voice_anim_send);
        }
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType()==Sensor.TYPE_PROXIMITY){
            // A reading of 0.0 is taken as near, so sound moves to the earpiece; any other value
            // turns the speakerphone back on.
            if(event.values[0] == 0.0){
                speakerOn = false;
                audioManager.setSpeakerphoneOn(false);
            }else{
                speakerOn = true;
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
