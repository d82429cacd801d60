/*
 * Records a voice clip of up to 30 seconds and uploads it as the user's voice intro. The recorder
 * field doubles as the state: null means idle, so one button toggles between start() and
 * stopAndSave(). While recording, a one-second Runnable on the main handler counts seconds and
 * stops the recording at the cap. stopAndSave rejects clips under a second. Otherwise upload()
 * chains the file upload into the profile update and reports the result with a toast.
 */
package com.ixnoria.live.ui.me.record;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Records the user's voice intro (Me tab): a tap starts the microphone, a second tap stops it;
 * the clip is uploaded (file/uploadAudio), saved as the user's voiceUrl (updateInfo), and the Me
 * tab reloads the user ("EVENT_ME_UPDATE_USER_INFO").
 */
public class RecordActivity extends AppCompatActivity {
    /**
     * At this cap the tick stops the recording itself, and the clip is uploaded just as after a
     * manual stop.
     */
    private static final int MAX_SECONDS = 30;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private int seconds;
    private TextView tvTime;
    private TextView tvRecord;
    private Disposable disposable;

    /**
     * The tick re-posts itself every 1000 ms. After 5 ticks the label reads 5", and on the 30th
     * tick it calls stopAndSave instead of re-posting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(String.format(Locale.ENGLISH, "%d\"", seconds));
            if (seconds >= MAX_SECONDS) {
                stopAndSave();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        tvTime = findViewById(R.id.tv_time);
        tvRecord = findViewById(R.id.tv_record);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // recorder is non-null only between a successful start() and the release in stopAndSave,
        // failed setup or destroy.
        tvRecord.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stopAndSave();
            }
        });
    }

    private void start() {
        // Every recording writes to the same cache file, replacing the previous clip.
        file = new File(getCacheDir(), "voice_intro.m4a");
        recorder = new MediaRecorder();
        // If any setup step throws, release() leaves recorder null, so the button stays in start
        // mode and the next tap tries again.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            Toast.makeText(this, R.string.recording_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The counter and label change only after the microphone is really running. The first tick
        // comes one second later.
        seconds = 0;
        tvRecord.setText(R.string.record_tap_stop);
        handler.postDelayed(tick, 1000);
    }

    private void stopAndSave() {
        // The pending tick is removed first, so it can't call stopAndSave a second time after this
        // stop.
        handler.removeCallbacks(tick);
        try {
            // If stop() throws, the counter is zeroed so that the too-short branch below runs and
            // nothing is uploaded.
            recorder.stop();
        } catch (Exception e) {
            seconds = 0;
        }
        release();
        tvRecord.setText(R.string.record_tap_start);
        // A stop within the first second (seconds still 0) shows a toast and uploads nothing.
        if (seconds < 1) {
            Toast.makeText(this, R.string.recording_time_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        upload();
    }

    private void upload() {
        // The clip is sent as the multipart field "file", under the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        disposable = ApiClient.getInstance()
                .uploadAudio(String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString(), part)
                .flatMap(response -> {
                    if (response.getData() == null) {
                        throw new IllegalStateException("audio upload returned no data");
                    }
                    return ApiClient.getInstance().updateInfo(null, null, null, response.getData(), null,
                            UUID.randomUUID().toString(), System.currentTimeMillis());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only status 200 counts as success. Then the Me tab is told to reload the
                    // user and the screen closes; on any other status it stays open.
                    boolean ok = response.getStatus() == 200;
                    Toast.makeText(this, ok ? R.string.upload_success : R.string.upload_failed, Toast.LENGTH_SHORT).show();
                    if (ok) {
                        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                        finish();
                    }
                }, e -> Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_SHORT).show());
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is stopped, the recorder freed and the upload disposed, so no callback touches
        // this activity after it is destroyed.
        handler.removeCallbacks(tick);
        release();
        RxUtils.dispose(disposable);
        super.onDestroy();
    }
}
