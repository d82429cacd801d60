/*
 * Shows a full-screen looping player for a video path passed through start, and adds a confirm
 * button when the path is flagged as local. The button uploads the file, then sends the upload
 * response's data in a second request. On success the activity finishes; otherwise a toast is
 * shown. The pending request is held in disposable and disposed when the activity is destroyed.
 */
package com.ixnoria.live.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;

import java.io.File;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Plays the intro video: the one on the profile (by URL, with its audit status) or a fresh recording (a local file),
 * which the user confirms to upload and save as the profile video.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    private static final String EXTRA_PATH = "PATH";
    private static final String EXTRA_STATUS = "STATUS";
    private static final String EXTRA_LOCAL = "LOCAL";

    private Disposable disposable;

    public static void start(Activity activity, String path, int status) {
        // Plays a path not flagged as local, so no upload button is shown.
        start(activity, path, status, false);
    }

    public static void start(Activity activity, String path, int status, boolean local) {
        activity.startActivity(new Intent(activity, VideoPreviewActivity.class)
                .putExtra(EXTRA_PATH, path).putExtra(EXTRA_STATUS, status).putExtra(EXTRA_LOCAL, local));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        FrameLayout root = new FrameLayout(this);
        VideoView video = new VideoView(this);
        // Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the video fills the frame and the
        // button sits at its bottom center.
        root.addView(video, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        if (getIntent().getBooleanExtra(EXTRA_LOCAL, false)) {
            Button upload = new Button(this);
            upload.setText(R.string.confirm);
            upload.setOnClickListener(v -> upload(path));
            root.addView(upload, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
        // Without a path nothing plays; looping is switched on only once the player is prepared.
        if (path != null) {
            video.setVideoPath(path);
            video.setOnPreparedListener(player -> player.setLooping(true));
            video.start();
        }
    }

    private void upload(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), file));
        // The chain runs on the io scheduler and its results are handled on the main thread, where
        // finish and Toast have to run.
        disposable = ApiClient.getApi()
                .uploadVideo(String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString(), part)
                .flatMap(response -> {
                    // A non-200 upload is turned into an error, so the second request is skipped
                    // and the error handler shows the failure toast.
                    if (response.getStatus() != 200) {
                        throw new IllegalStateException("video upload status " + response.getStatus());
                    }
                    return ApiClient.getApi().videoRecordUrl(UUID.randomUUID().toString(),
                            System.currentTimeMillis(), response.getData());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 200) {
                        finish();
                    } else {
                        Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a request that is still running from calling back into a destroyed
        // activity. disposable stays null if no upload was started.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
