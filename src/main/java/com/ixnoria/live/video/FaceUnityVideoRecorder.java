/*
 * Wires a GLSurfaceView renderer to a beauty processor and, while a recording runs, draws each
 * processed texture into an MP4 muxer with a fixed 720-pixel width. The constructor gives the
 * superclass an options object whose callbacks do nothing and whose getters return 0, then calls
 * a(), which makes the cache directory and installs the renderer with this object as its callback.
 * d() builds the muxer and two encoders, and e() and f() tear them down. onDrawFrame passes every
 * frame to encodeFrame, which draws nothing until the video encoder has been attached on the GL
 * thread. After the listener's b has run twice, the file is copied into the cache directory and
 * handed to a(m).
 */
package com.ixnoria.live.video;

import android.app.Activity;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import com.cloud.im.util.LogUtils;
import com.faceunity.fulive.b.g;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import us.pinguo.svideo.bean.VideoInfo;

public class FaceUnityVideoRecorder extends us.pinguo.svideo.c.d implements com.faceunity.fulive.a.c_2 {

    protected com.faceunity.a_2 beautyProcessor;
    protected com.faceunity.fulive.a.a_2 renderer;
    private Activity activity;
    private GLSurfaceView glView;
    /**
     * Read by onDrawFrame on the GL thread; volatile makes a change made on another thread visible
     * there. It picks which beautyProcessor.a overload receives the frame.
     */
    protected volatile boolean textureMode = true;
    private File recordFile;
    private com.faceunity.fulive.b.a.d muxer;
    /**
     * Stays null until the listener's a callback attaches the encoder built in startEncoding;
     * encodeFrame skips frames while it is null.
     */
    private com.faceunity.fulive.b.a.e videoEncoder;
    /**
     * Guards videoEncoder, which attachEncoder sets on the GL thread and releaseEncoder clears on
     * the thread that stops recording.
     */
    private final Object lock = new Object();
    /**
     * Recreated with a count of 2 for each recording, one count per encoder built in
     * startEncoding.
     */
    private CountDownLatch latch;
    private String cacheDir;

    public FaceUnityVideoRecorder(Activity activity, GLSurfaceView glView, com.faceunity.a_2 beautyProcessor) {
        super(activity, new us.pinguo.svideo.b.a_2() {
            @Override
            public void a(us.pinguo.svideo.b.e callback) {

            }

            @Override
            public void b(us.pinguo.svideo.b.e callback) {

            }

            @Override
            public int b() {
                return 0;
            }

            @Override
            public int c() {
                return 0;
            }

            @Override
            public int a() {
                return 0;
            }
        });
        this.beautyProcessor = beautyProcessor;
        this.activity = activity;
        this.glView = glView;
        // Runs after the fields are assigned because a() reads activity and glView.
        a();
    }


    @Override
    protected boolean a() {
        setupCacheDir();

        // GLSurfaceView only accepts the client version before setRenderer, so this call must stay
        // ahead of it.
        glView.setEGLContextClientVersion(com.faceunity.b.a.d.a(activity));
        renderer = new com.faceunity.fulive.a.b_2(activity, glView, this);
        glView.setRenderer(renderer);
        // The view redraws only when a render is requested, not continuously.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        return true;
    }

    @Override
    protected void g() {

    }

    @Override
    public void b() {
        throw new UnsupportedOperationException("use SSegmentRecorder instead");
    }

    @Override
    public void c() {
        throw new UnsupportedOperationException("use SSegmentRecorder instead");
    }

    @Override
    public void d() {
        // The muxer and encoders are built before d_3 becomes true, so e(), f() and a(byte[],
        // long) stay inert until encoding exists.
        n = false;
        l();
        startEncoding();

        k = System.currentTimeMillis();
        d_3 = true;
    }

    @Override
    protected void e() {
        // Returns when no recording was started, so a second call does nothing; d_3 is cleared
        // before the muxer is released.
        if (!d_3) return;
        k();
        d_3 = false;
        releaseEncoder();
    }

    @Override
    protected void f() {
        // Same as e() but without calling k().
        if (!d_3) return;
        d_3 = false;

        releaseEncoder();
    }

    @Override
    public void a(byte[] data, long time) {
        if (!d_3) return;
        if (data != null && h) {
        }
    }

    public void pauseRender() {
        renderer.a();
    }

    public void resumeRender() {
        renderer.b();
    }

    private void setupCacheDir() {
        cacheDir = activity.getCacheDir().getAbsolutePath() + "/video/";
        com.faceunity.d.d.a(cacheDir);//创建缓存子目录
    }

    private void startEncoding() {
        try {
            // A count of 2 matches the two encoders made below; publishVideo waits for both of
            // them.
            latch = new CountDownLatch(2);
            String time = com.faceunity.d.d.b();
            String videoFileName = "record_video_" + time + ".mp4";
            recordFile = new File(com.faceunity.d.c_2.a(activity), videoFileName);
            muxer = new com.faceunity.fulive.b.a.d(recordFile.getAbsolutePath());

            //-------------视频宽高必须是2的倍数---------
            int videoHeight = renderer.g();
            // Integer division drops an odd last pixel: 1281 becomes 1280, while 1280 stays 1280.
            videoHeight = (videoHeight / 2) * 2;
            // The width stays 720 whatever size the renderer reports.
            int videoWidth = 720;
            // Neither encoder is kept in a field here; the video one comes back through the
            // listener's a callback.
            new com.faceunity.fulive.b.a.e(muxer, listener, videoWidth, videoHeight);
            new com.faceunity.fulive.b.a.a_2(muxer, listener);
            muxer.a();
            muxer.b();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseEncoder() {
        if (muxer != null) {
            // videoEncoder is cleared under the lock before muxer.c(), so a frame inside
            // encodeFrame either finishes first or sees null and is skipped.
            synchronized (lock) {
                videoEncoder = null;
            }
            muxer.c();
            muxer = null;
        }
    }

    protected void encodeFrame(int tex, float[] transform, float[] mvp, long timestamp) {
        synchronized (lock) {
            if (videoEncoder == null) {
                return;
            }
            videoEncoder.a(tex, mvp, transform);
        }
    }

    private final com.faceunity.fulive.b.a.c_2.a_2 listener = new com.faceunity.fulive.b.a.c_2.a_2() {

        @Override
        public void a(com.faceunity.fulive.b.a.c_2 encoder) {
            if (encoder instanceof com.faceunity.fulive.b.a.e) {
                // queueEvent runs attachEncoder on the GL thread, where EGL14.eglGetCurrentContext
                // returns the renderer's context, which is then passed to the encoder. Encoders of
                // the other type are not attached.
                glView.queueEvent(() -> attachEncoder(encoder));
            }
        }

        private void attachEncoder(com.faceunity.fulive.b.a.c_2 encoder) {
            com.faceunity.fulive.b.a.e mediaEncoder = (com.faceunity.fulive.b.a.e) encoder;
            mediaEncoder.a(EGL14.eglGetCurrentContext());
            synchronized (lock) {
                videoEncoder = mediaEncoder;
            }
        }

        @Override
        public void b(com.faceunity.fulive.b.a.c_2 encoder) {
            // Each call counts down once; the second call brings the count to zero and schedules
            // publishVideo.
            latch.countDown();
            if (latch.getCount() == 0) {
                g.a().a(this::publishVideo);
            }
        }

        private void publishVideo() {
            try {
                File localVideoFile = new File(cacheDir, recordFile.getName());
                // An IOException from the copy skips the log and a(m), so nothing is delivered for
                // that recording.
                com.faceunity.d.c_2.a(recordFile, localVideoFile);
                VideoInfo.a(localVideoFile.getPath(), m);
                LogUtils.debug("video record", "已录制视频:" + m.toString());

                FaceUnityVideoRecorder.this.a(m);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSurfaceCreated() {
        beautyProcessor.b();
        beautyProcessor.a(true);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] cameraNv21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                           float[] mTexMatrix, float[] mMvpMatrix, long timeStamp) {
        int fuTextureId;
        // In texture mode the processor gets both the NV21 bytes and the camera texture id;
        // otherwise it gets only the bytes and the size.
        if (textureMode) {
            fuTextureId = beautyProcessor.a(cameraNv21Byte, cameraTextureId, cameraWidth, cameraHeight);
        } else {
            fuTextureId = beautyProcessor.a(cameraNv21Byte, cameraWidth, cameraHeight);
        }
        // The timestamp is divided by com.faceunity.d.b_2.a first; the same texture id is both
        // encoded and returned to the caller.
        encodeFrame(fuTextureId, mTexMatrix, mMvpMatrix, timeStamp / com.faceunity.d.b_2.a);
        return fuTextureId;
    }

    @Override
    public void onSurfaceDestroy() {
        beautyProcessor.c();
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void a(Throwable e, boolean eos) {

    }
}
