/*
 * Records voice messages and reports the sound level while recording. The recorder field and the
 * recording flag are shared by every method. startRecording first releases any earlier recorder,
 * then starts a new one on a fresh timestamped file. postLevel reschedules itself every 100 ms
 * until recording turns false. stopRecording and discardRecording both go through release; discard
 * also deletes the latest file.
 */
package com.cloud.im.ui.voice;

import android.media.MediaRecorder;
import android.os.Handler;

import com.cloud.im.IMSApplication;

import java.io.File;

/**
 * Records the microphone to an AMR file in the app's cache and posts the sound level (0..14) to
 * the handler every 100 ms while recording. stopRecording returns the length in seconds.
 */
public class VoiceRecorder {
    private final Handler levelHandler;
    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private String fileName;

    public VoiceRecorder(Handler levelHandler) {
        this.levelHandler = levelHandler;
    }

    public void startRecording() throws Exception {
        // Releasing first ends any earlier recording, so only one MediaRecorder exists at a time.
        release();
        // fileName keeps the latest name, which is the one used by discardRecording and
        // getVoiceFileName.
        fileName = "voice_" + System.currentTimeMillis() + ".amr";
        new File(getVoiceFileDir()).mkdirs();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, prepare,
        // then start. Any other order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getVoiceFileDir() + fileName);
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        postLevel();
    }

    private void postLevel() {
        levelHandler.postDelayed(() -> {
            if (recording && recorder != null) {
                // getMaxAmplitude returns the peak since its last call. For example, 16384 * 14 /
                // 32767 gives 7, and 32767 gives 14. The level is sent as the message's what
                // value.
                levelHandler.sendEmptyMessage(Math.min(14, recorder.getMaxAmplitude() * 14 / 32767));
                postLevel();
            }
        }, 100);
    }

    public int stopRecording() {
        if (!recording) {
            return 0;
        }
        release();
        // Integer division truncates, so a 2.9 s recording returns 2.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        release();
        if (fileName != null) {
            // fileName is not cleared here, so a later discard targets the same name.
            new File(getVoiceFileDir() + fileName).delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void release() {
        // Clearing the flag first makes the level loop stop at its next tick.
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stop right after start throws; the file is then unusable anyway
            }
            recorder.release();
            recorder = null;
        }
    }

    public String getVoiceFileDir() {
        return IMSApplication.getInstance().getCacheDir().getPath() + "/voice/";
    }

    public String getVoiceFileName() {
        return fileName;
    }
}
