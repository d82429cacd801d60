/*
 * Shows a recording overlay whose behaviour is driven by touch events forwarded from a
 * hold-to-talk button, and reports the outcome to a VoiceRecordListener. On press it resets its
 * state, starts the VoiceRecorder, holds a wake lock and starts a once-per-second timer. A release
 * inside the button finishes the recording and reports its path and length. A release above the
 * button discards the recording and reports a length of 0. The timer counts up to 60 and then
 * calls onTimeOut, which finishes the recording itself. The flags timeOut, released and stopped
 * are reset on every press and are shared by the touch handling and the timer.
 */
package com.cloud.im.ui.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.im.ui.R;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.util.LogUtils;

import java.util.Locale;

public class IMVoiceRecorderView extends RelativeLayout {

    private VoiceRecorder recorder;
    private ImageView micImage;
    private Drawable micDrawable;
    private TextView timerView;
    private TextView hintView;
    /**
     * Acquired in startRecording and released by finishRecording, stopRecording or a failed start.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Stored on ACTION_DOWN so that onTimeOut, which is called from the timer rather than from a
     * touch, reports to the same listener.
     */
    private VoiceRecordListener callback;
    public IMVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public IMVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private Context context;
    // 录音时间
    private int seconds = 0;

    /**
     * Each message adds one second and reschedules itself while seconds is under 60 and the
     * recording has neither timed out nor been released. For example, ticks 1 to 59 each
     * reschedule; the 60th tick sets seconds to 60, shows 60" and calls onTimeOut without
     * rescheduling.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            seconds++;
            if(seconds<60 && !timeOut&&!released){
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }
            timerView.setVisibility(View.VISIBLE);
            timerView.setText(String.format(Locale.ENGLISH,"%d\"",seconds));
            if(seconds >= 60){
                onTimeOut(callback);
            }
        }
    };

    /**
     * Handed to VoiceRecorder in init; each message's what code is applied directly as the mic
     * drawable's level.
     */
    @SuppressLint("HandlerLeak")
    private Handler levelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            micDrawable.setLevel(msg.what);
        }
    };

    /**
     * All three constructors funnel here: it inflates the overlay layout, caches its views, shows
     * 0" and creates the recorder and a screen-dim wake lock.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.im_input_voice_recorder_view, this);
        micImage = (ImageView) findViewById(R.id.mic_image);
        timerView = (TextView) findViewById(R.id.timer);
        hintView = (TextView) findViewById(R.id.recording_hint);
        micDrawable = micImage.getDrawable();
        timerView.setText(String.format(Locale.ENGLISH,"%d\"",seconds));
        recorder = new VoiceRecorder(levelHandler);
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:recordingWakeLock");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so the timer does not keep running after the view is detached.
        if(timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
        }
        if(recorder!=null){
            recorder.release();
        }
    }

    private boolean timeOut; // 是否长时间录音
    // 手指已抬起
    private boolean released;
    // 录音已取消
    private boolean stopped;
    /**
     * Returns true for down, up and move. Any other action, such as ACTION_CANCEL, falls through
     * to stopRecording, which discards the recording, and the method then returns false.
     */
    public boolean onTouch(View v, TextView tvVoiceChat, MotionEvent event,VoiceRecordListener listener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(listener!=null){
                    listener.onRecordStart();
                }
                IMInputView.recording = true;
                callback = listener;
                seconds = 0;
                timerView.setText(String.format(Locale.ENGLISH,"%d\"",seconds));
                timeOut = false;
                released = false;
                stopped = false;
                try {
                    // A voice message that is currently playing is stopped before recording
                    // begins.
                    if (VoicePlayer.isPlaying)
                        VoicePlayer.currentPlayer.stopPlay();
                    v.setPressed(true);
                    tvVoiceChat.setText(R.string.release_to_send);
                    startRecording();
                    // Stale ticks are cleared so that a new press counts from 0, one tick per
                    // second.
                    timerHandler.removeCallbacksAndMessages(null);
                    timerHandler.sendEmptyMessageDelayed(0,1000);
                } catch (Exception e) {
                    v.setPressed(false);
                    tvVoiceChat.setText(R.string.hold_to_talk);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                tvVoiceChat.setText(R.string.hold_to_talk);
                released = true;
                // A negative y means the finger was lifted above the view's top edge: the
                // recording is discarded and the listener gets the path with length 0.
                if (event.getY() < 0) {
                    stopRecording();
                    if(listener != null){
                        listener.onRecordFinish(getVoiceFilePath(), 0);
                    }
                } else {
                    // timeOut means onTimeOut already finished the recording and called the
                    // listener, so returning here avoids a second onRecordFinish.
                    if (timeOut){
                        // 重复关闭，不处理
                        return true;
                    }
                    int l = 0;
                    try {
                        l = finishRecording();
                        LogUtils.info("im voice","stop length:" + l);
                        // A length of zero or less shows the too-short toast; the finally block
                        // still calls the listener with 0, and does so also when finishRecording
                        // throws.
                        if (l <= 0) {
                            Toast.makeText(context, R.string.recording_time_too_short, Toast.LENGTH_SHORT).show();
                            l = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        l = 0;
                    }finally {
                        if(listener != null){
                            listener.onRecordFinish(getVoiceFilePath(), l);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moving only updates the labels (the cancel hint above the view, the send hint
                // otherwise); nothing is stopped until the finger is lifted.
                if (event.getY() < 0) {
                    // 手指移出view范围
                    tvVoiceChat.setText(R.string.release_to_cancel);
                    hintView.setText(context.getString(R.string.release_to_cancel));
                    hintView.setTextColor(Color.parseColor("#FD5068"));
                } else {
                    tvVoiceChat.setText(R.string.release_to_send);
                    hintView.setText(context.getString(R.string.slide_up_to_cancel));
                    hintView.setTextColor(Color.parseColor("#FFFFFF"));
                }
                return true;
            }
        }
        stopRecording();
        return false;
    }

    /**
     * 录音时间够时调用
     *
     */
    public void onTimeOut(VoiceRecordListener listener) {
        // A cancelled recording is reported with an empty path and length 0. Otherwise timeOut is
        // set before finishing, so the later ACTION_UP returns early.
        if (stopped&&listener!=null) {
            listener.onRecordFinish("",0);
            return;
        }
        // 标识下为长时间录音
        timeOut = true;
        int l = 0;
        try {
            l = finishRecording();
            LogUtils.info("im voice","time over length:" + l);
            if (l <= 0) {
                Toast.makeText(context, R.string.recording_time_too_short, Toast.LENGTH_SHORT).show();
                l = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            l = 0;
        }finally {
            if(listener != null){
                listener.onRecordFinish(getVoiceFilePath(), l);
            }
        }
    }

    /**
     * Failures are not rethrown: the wake lock is released, the recording is discarded, the
     * overlay is hidden and a toast is shown. ACTION_DOWN then still schedules the timer.
     */
    public void startRecording() {
        try {
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            hintView.setText(context.getString(R.string.slide_up_to_cancel));
            hintView.setBackgroundColor(Color.TRANSPARENT);
            recorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
            if (recorder != null)
                recorder.discardRecording();
            setVisibility(View.GONE);
            Toast.makeText(context, R.string.recording_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void stopRecording(){
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
        try{
            // Discards only when the recorder reports that it is recording; the finally block runs
            // in every case.
            if(recorder.isRecording()){
                recorder.discardRecording();
                setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Resets the count, marks the recording cancelled for onTimeOut and sends an immediate
            // tick to timerHandler.
            seconds = 0;
            stopped = true;
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Callers treat the returned value as the recording length, with zero or less meaning too
     * short.
     */
    public int finishRecording() {
        setVisibility(View.GONE);
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
        return recorder.stopRecording();
    }

    public String getVoiceFilePath() {
        // The directory and the name are joined with no separator added here.
        return recorder.getVoiceFileDir() + recorder.getVoiceFileName();
    }

    public String getVoiceFileName(){
        return recorder.getVoiceFileName();
    }


}
