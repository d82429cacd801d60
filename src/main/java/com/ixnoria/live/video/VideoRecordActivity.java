/*
 * Front-camera recording screen built on a SurfaceView preview. surfaceCreated asks for camera
 * permission and then starts the preview. Each NV21 frame is stamped in microseconds and passed to
 * whatever callback the recorder registered through the options object, and the buffer then goes
 * back to the camera. Recorder progress arrives through the us.pinguo.svideo.b.d methods, which
 * toggle the back and upload buttons and the progress views. A finished recording, or a gallery
 * video lasting 5 to 20 seconds, is scaled on a worker thread to at most 480 pixels on its longer
 * side. The result is written to record_tmp.mp4 in the video cache directory and opened in
 * VideoPreviewActivity before this screen finishes.
 */
package com.ixnoria.live.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.LogUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import us.pinguo.svideo.bean.VideoInfo;
import us.pinguo.svideo.c.f;

/**
 * This instance is registered as the recorder's listener and as the bottom menu's callback, and
 * also serves as the preview callback and the surface callback.
 */
public class VideoRecordActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener, RecordListenerProvider, us.pinguo.svideo.b.d {

    private Camera mCamera;
    private SurfaceView mSurfaceView;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    private Camera.Size mPreviewSize;
    /**
     * Set and cleared by the options object; onPreviewFrame forwards frames only while it is
     * non-null.
     */
    private us.pinguo.svideo.b.e mCallback;
    private static final int CAMERA_FACING = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private f mRecorder;

    private RecordMenuView mBottomMenuView;
    private ImageView close, back;
    private ViewGroup upload;
    private ProgressDialog mProgressDialog;
    private PublicDialog mPublicDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        us.pinguo.svideo.utils.b_2.a(false);
        super.onCreate(savedInstanceState);
        setStatusBar(true);
        setContentView(R.layout.activity_video_record);
        mSurfaceView = findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);
        back = findViewById(R.id.back);
        close = findViewById(R.id.close);
        upload = findViewById(R.id.upload_layout);

        back.setOnClickListener(view -> {
            AppsFlyerTracker.getInstance().trackEvent("host_record_video_return");
            // The recorder's a() is called before finish, as on the close-confirm and system back
            // paths.
            mRecorder.a();
            finish();
        });
        close.setOnClickListener(view -> close());
        upload.setOnClickListener(view -> upload());
        mBottomMenuView = findViewById(R.id.record_bottom_layout);
        mBottomMenuView.setRecordProgressBarLayout(findViewById(R.id.video_progress_layout));
        mBottomMenuView.setCloseBtn(findViewById(R.id.close));
        mBottomMenuView.setBackBtn(findViewById(R.id.back));
        mBottomMenuView.setUploadBtn(findViewById(R.id.upload_layout));

        // The size getters read mPreviewSize, which is only set in startPreview, so they must not
        // be called before the preview has started. a() adds half a turn to the display
        // orientation: a front camera with sensor orientation 270 in portrait gives 90, and (90 +
        // 180) % 360 is 270.
        us.pinguo.svideo.b.a_2 options = new us.pinguo.svideo.b.a_2() {
            @Override
            public void a(us.pinguo.svideo.b.e callback) {
                mCallback = callback;
            }

            @Override
            public void b(us.pinguo.svideo.b.e callback) {
                mCallback = null;
            }

            @Override
            public int b() {
                return mPreviewSize.width;
            }

            @Override
            public int c() {
                return mPreviewSize.height;
            }

            @Override
            public int a() {
                int rotation = getCameraDisplayOrientation(VideoRecordActivity.this, Camera.CameraInfo.CAMERA_FACING_FRONT);
                return (rotation + 180) % 360;
            }
        };

        us.pinguo.svideo.c.e encoderProvider = new us.pinguo.svideo.c.e(this, options);
        // Built with the application context; the activity becomes its listener on the next line.
        mRecorder = new f<>(getApplicationContext(), encoderProvider);
        mRecorder.a(this);
        mBottomMenuView.setBottomViewCallBack(this);
        mBottomMenuView.setTouchMode(false);
        mBottomMenuView.setProgressVisible(false);
        initProgressDialog();
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.processing));
        // Not cancelable, so the dialog stays up until compress dismisses it.
        mProgressDialog.setCancelable(false);
    }

    /**
     * Among the supported sizes whose aspect ratio is within 0.1 of the target, picks the one
     * closest in height; if none qualifies, it picks the closest height of any ratio. For a target
     * of 1920 by 1080 (ratio 1.78), 1440x1080 (1.33) is skipped and 1280x720 wins with a height
     * gap of 360. The strict comparison keeps the first size on ties, and an empty list returns
     * null.
     */
    private Camera.Size getOptimalPreviewSize(final int width, final int height) {
        List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
        Camera.Size result = null;
        double minDiff = Double.MAX_VALUE;
        double targetRatio = width / (double) height;
        for (Camera.Size size : sizes) {
            double ratio = size.width / (double) size.height;
            if (Math.abs(ratio - targetRatio) > 0.1) {
                continue;
            }
            if (Math.abs(size.height - height) < minDiff) {
                result = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        if (result == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    result = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }

        return result;
    }

    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns at once if a camera is already open, so repeated surface creation never opens a
        // second one.
        if (null != mCamera) {
            return;
        }
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == CAMERA_FACING) {
                mCamera = Camera.open(i);
                break;
            }
        }
        // Throws when no camera faces the front.
        if (null == mCamera) {
            throw new RuntimeException("Can't open frontal camera");
        }
    }

    private void startPreview(SurfaceHolder holder) {
        openCamera();
        Camera.Parameters parameters = mCamera.getParameters();

        // Screen height is the width target and screen width the height target, matching the
        // landscape width-by-height order of preview sizes.
        mPreviewSize = getOptimalPreviewSize(DeviceInfo.getScreenHeight(), DeviceInfo.getScreenWidth());
        // Sizes the view to the preview's aspect ratio at full screen width: a 1280x720 preview on
        // a 1080-wide screen gives 1280 / 720 × 1080 = 1920.
        mSurfaceView.getLayoutParams().height = (int) (1.0f * mPreviewSize.width / mPreviewSize.height * DeviceInfo.getScreenWidth());
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);

        parameters.setPreviewFrameRate(25);
        parameters.setRecordingHint(true);

        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // NV21 takes 1.5 bytes per pixel, so 1280x720 needs 1,382,400 bytes. With a single buffer,
        // frames that arrive before onPreviewFrame hands it back are dropped.
        byte[] buffer = new byte[(int) (mPreviewSize.width * mPreviewSize.height * 1.5f)];

        mCamera.addCallbackBuffer(buffer);
        mCamera.setDisplayOrientation(getCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_FRONT));
        mCamera.setPreviewCallbackWithBuffer(this);
        mCamera.setParameters(parameters);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed setPreviewDisplay is only printed; startPreview still runs.
            e.printStackTrace();
        }
        mCamera.startPreview();
    }

    /**
     * Converts the display rotation into the camera display orientation, mirroring for a front
     * camera. A front sensor of 270 at ROTATION_0 gives (270 + 0) % 360 = 270, then (360 - 270) %
     * 360 = 90. A back sensor of 90 at ROTATION_90 gives (90 - 90 + 360) % 360 = 0. Any exception
     * leaves the starting value of 90.
     */
    public static int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int degrees = 90;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                degrees = (info.orientation + degrees) % 360;
                degrees = (360 - degrees) % 360;
            } else {
                degrees = (info.orientation - degrees + 360) % 360;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return degrees;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview starts only in the granted branch; on denial nothing happens and mCamera
        // stays null.
        com.yanzhenjie.permission.b_2.a(this).a().a("android.permission.CAMERA")
                .a(permissions ->
                        startPreview(holder))
                .b(permissions -> {
                })
                .B_();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // the camera is only opened once the permission was granted
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        // Clearing the field lets openCamera open the camera again when the surface is recreated.
        mCamera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCallback != null) {
            // System.nanoTime divided by 1000 gives a monotonic timestamp in microseconds.
            long ts = System.nanoTime() / 1000L;
            mCallback.a(data, ts);
        }
        // The buffer is returned even when no callback is set, so frames keep arriving.
        camera.addCallbackBuffer(data);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRecordStart() {
        back.setVisibility(View.GONE);
        upload.setVisibility(View.GONE);
        mBottomMenuView.setProgressVisible(true);
    }

    @Override
    public void onRecordFail(Throwable t) {
        back.setVisibility(View.VISIBLE);
        upload.setVisibility(View.VISIBLE);
        mBottomMenuView.setProgressVisible(false);
    }

    @Override
    public void onRecordStop() {
        // Skips the dialog once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onRecordPause() {
    }

    @Override
    public void onRecordResume() {
    }

    @Override
    public us.pinguo.svideo.b.b_2 requestRecordListener() {
        return mRecorder;
    }

    @Override
    public void onRecordSuccess(VideoInfo info) {
        // The string from info.a() is parsed as a Uri and goes through the same compression as a
        // gallery pick.
        compress(info.a());
    }

    private void compress(final String url) {
        compress(Uri.parse(url));
    }

    /**
     * Reads the size and bitrate, then scales both sides and the bitrate by one ratio so the
     * longer side is at most 480. A 720x1280 video gives a ratio of 0.375 and an output of
     * 270x480, and a 4,000,000 bitrate becomes 1,500,000. Square videos take the portrait branch,
     * and videos already within 480 keep a ratio of 1.
     */
    private void compress(final Uri uri) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        new Thread(() -> {
            boolean compressed = true;
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(VideoRecordActivity.this, uri);
                String _width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String _height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String _bitrate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

                // Missing metadata makes parseInt throw, which lands in the catch and sets
                // compressed to false.
                int width = Integer.parseInt(_width);
                int height = Integer.parseInt(_height);
                int bitrate = Integer.parseInt(_bitrate);

                float ratio = 1.0f;
                float requestVideoMaxSize = 480.0f;
                if (width > height) {
                    if (width > requestVideoMaxSize) {
                        //横屏
                        ratio = requestVideoMaxSize / width;
                    }
                } else {
                    if (height > requestVideoMaxSize) {
                        //竖屏
                        ratio = requestVideoMaxSize / height;
                    }
                }

                int outWidth = (int) (width * ratio);
                int outHeight = (int) (height * ratio);

                File videoDir = new File(FileUtils.getVideoCacheDir());
                if (!videoDir.exists())
                    videoDir.mkdirs();

                // The file name is fixed, so each compression overwrites the previous output.
                String destPath = FileUtils.getVideoCacheDir() + "record_tmp.mp4";
                com.hw.videoprocessor.e.a(getApplicationContext())
                        .a(uri)
                        .a(destPath)
                        .a(outWidth)
                        .b(outHeight)
                        .c((int) (bitrate * ratio))
                        .a();

            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
                LogUtils.debug("video record", "error = " + e.getMessage());
                // On failure the dialog is dismissed and the screen stays open without a message
                // to the user.
                compressed = false;
            }

            if (compressed) {
                // Dismissing the dialog, opening the preview and finishing all run on the UI
                // thread.
                runOnUiThread(() -> {
                    mProgressDialog.dismiss();
                    VideoPreviewActivity.start(VideoRecordActivity.this, FileUtils.getVideoCacheDir() + "record_tmp.mp4", 0, true);
                    finish();
                });

            }
        }).start();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoRecordActivity.class);
        // A context that is not an Activity has no task to join, so the new-task flag is required.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    /**
     * Shows a confirmation dialog; only its OK button stops the recorder and finishes, while
     * cancel and the image only dismiss it.
     */
    private void close() {
        AppsFlyerTracker.getInstance().trackEvent("host_record_video_close");
        mPublicDialog = PublicDialog.create(getSupportFragmentManager(), true, false,
                getString(R.string.exit), getString(R.string.exit_video_tips), getString(R.string.confirm),
                getString(R.string.cancel), true);
        mPublicDialog.show();
        mPublicDialog.setCancelOnclickListener(view -> mPublicDialog.dismiss());
        mPublicDialog.setImgClickListener(view -> mPublicDialog.dismiss());
        mPublicDialog.setOKOnclickListener(view -> {
            AppsFlyerTracker.getInstance().trackEvent("host_record_video_close_confirm");
            mPublicDialog.dismiss();
            mRecorder.a();
            finish();
        });
    }

    private void upload() {
        AppsFlyerTracker.getInstance().trackEvent("host_record_video_upload");
        // Once storage permissions are granted, a chooser for any video opens; the pick comes back
        // in onActivityResult with REQUEST_TAKE_GALLERY_VIDEO.
        com.yanzhenjie.permission.b_2.a(VideoRecordActivity.this).a().a("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").a(permissions -> {
            try {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).b(permissions -> {
        }).B_();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            Uri selectedImageUri = data.getData();
            if (null == selectedImageUri) {
                ToastUtil.makeText(this, getString(R.string.invalid_video), Toast.LENGTH_SHORT).show();
                return;
            }
            long duration = 0;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(VideoRecordActivity.this, selectedImageUri);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Milliseconds become whole seconds by integer division: 4,999 ms gives 4 and is
                // rejected, while 20,999 ms gives 20 and is accepted. A video under one second, or
                // unreadable metadata, leaves 0.
                duration = Integer.parseInt(time) / 1000;
                LogUtils.debug("video record", "selected duration:" + duration);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (duration == 0) {
                ToastUtil.makeText(this, getString(R.string.invalid_video), Toast.LENGTH_SHORT).show();
                return;
            }
            // Accepts 5 to 20 whole seconds inclusive; any other length gets a toast and a tracked
            // failure event.
            if (duration >= 5 && duration <= 20) {
                compress(selectedImageUri);
            } else {
                ToastUtil.makeText(this, getString(R.string.invalid_video_duration), Toast.LENGTH_SHORT).show();
                AppsFlyerTracker.getInstance().trackEvent("host_record_video_upload_fail");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the bottom menu pauses along with the activity; onResume does the reverse.
        mBottomMenuView.pauseRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBottomMenuView.resumeRecord();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the recorder's a(), the same call the back and
        // close buttons make.
        super.onBackPressed();
        mRecorder.a();
    }

    /**
     * Lets content draw under a transparent status bar on API 21 and later, with a black
     * navigation bar. Passing true clears the light-status-bar flag, giving light status icons;
     * false sets it, giving dark icons.
     */
    private void setStatusBar(boolean black) {
        // The translucent flag is set on every version but removed again on API 21 and later,
        // where the transparent colour is used instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            window.setNavigationBarColor(Color.BLACK);
        }

        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

        if (black) {
            systemUiVisibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

}
