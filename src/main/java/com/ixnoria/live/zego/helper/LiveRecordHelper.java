/*
 * Records the anchor's main Zego channel to an MP4 file in the app cache, and after each stop
 * either deletes the file or uploads it to OBS and reports its URL to the server. Callers get the
 * shared object through getInstance and must call init before startRecord, which otherwise only
 * logs an error. The recorder callback stores the path the SDK reports in lastRecordedPath.
 * stopRecord reads that path and the minimum length, resets its state, and 2000 ms later runs the
 * length check. Uploads run on the io scheduler and deliver results on the main thread; after a
 * successful upload the local file is deleted.
 */
package com.ixnoria.live.zego.helper;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.cloud.im.util.FileUtils;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.zego.zegoavkit2.mediarecorder.IZegoMediaRecordCallback;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * @Description: 主播视频录制
 */
public class LiveRecordHelper {


    /**
     * Shared instance, created lazily by getInstance.
     */
    public static LiveRecordHelper instance;
    private ZegoMediaRecorder recorder = null;
    private ZegoMediaRecordFormat format = ZegoMediaRecordFormat.MP4;
    private ZegoMediaRecordType recordType = ZegoMediaRecordType.BOTH;
    /**
     * Target file for the current recording, built per start as cacheDir/uuid.mp4.
     */
    private String filePath = "";
    /**
     * Path the SDK reports after a successful start; stopRecord reads it to pick the file to check
     * and upload.
     */
    private String lastRecordedPath = "";
    /**
     * Set in init to the external cache directory when one exists, otherwise the internal cache
     * directory.
     */
    private String cacheDir = "";
    private boolean recording;
    private boolean initialized;
    /**
     * Countdown length in milliseconds for the current recording; reset to 0 by stopRecord.
     */
    private int maxDuration;
    /**
     * Minimum length in seconds a recording needs to be uploaded; reset to 0 by stopRecord.
     */
    private int limit;
    private CountDownTimer durationTimer;

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static LiveRecordHelper getInstance() {
        if (instance == null) {
            synchronized (LiveRecordHelper.class) {
                if (instance == null) {
                    instance = new LiveRecordHelper();
                }
            }
        }
        return instance;
    }

    public LiveRecordHelper() {
    }

    /**
     * Runs once until release clears the initialized flag: it creates the recorder, resolves and
     * creates the cache directory, and registers the start callback.
     */
    public void init() {
        if (!initialized) {
            this.recorder = new ZegoMediaRecorder();
            if (SocialApplication.getContext().getExternalCacheDir() != null) {
                this.cacheDir = SocialApplication.getContext().getExternalCacheDir().getAbsolutePath();
            } else {
                this.cacheDir = SocialApplication.getContext().getCacheDir().getAbsolutePath();
            }
            File fc = new File(cacheDir);
            if (!fc.exists()) {
                fc.mkdirs();
            }
            this.recorder.setZegoMediaRecordCallback(new IZegoMediaRecordCallback() {
                @Override
                public void onMediaRecord(int err, ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String path) {
                    // An err of 0 means the start succeeded, so the reported path becomes the file
                    // that the next stopRecord will check.
                    if (err == 0) { //正常启动
                        lastRecordedPath = path;
                    } else { //启动发生异常直接停止录制
                        LogUtils.debug("live record", "启动录制失败 err: " + err);
                        // stopRecord does nothing unless recording is true, so this failure path
                        // stops only a recording this helper has marked as started.
                        stopRecord();
                    }
                }

                @Override
                public void onRecordStatusUpdate(ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String s, long l, long l1) {

                }
            });
            initialized = true;
        }
    }


    /**
     * 开始录制
     * @param maxDuration 总时长(单位ms)
     */
    public void startRecord(long roomId, int maxDuration, int limit) {
        if(!initialized) {
            LogUtils.error("live record", "开始录前需要初始化ZGRecordHelper");
        } else {
            if(maxDuration <= 0) { return;}
            if(recording) {
                stopRecord();
            }
            this.maxDuration = maxDuration;
            this.limit = limit;

            String uuid = UuidUtils.generateUuid();
            filePath = cacheDir + "/" + uuid + ".mp4";
            if(ensureZegoInitialized()) {
                LogUtils.debug("live record", "开始录制 uid: " + roomId);
                recorder.startRecord(ZegoMediaRecordChannelIndex.MAIN, recordType, filePath, true, 1000, format, false);
                recording = true;
                startTimer();
            } else {
                LogUtils.debug("live record", "开始录制失败(SDK未初始化) uid: " + roomId);
            }
        }
    }

    /**
     * Reads the path and limit into locals before the fields are reset, so the delayed check uses
     * this recording's values even if a new recording starts within the 2000 ms.
     */
    public void stopRecord() {
        if(recording) {
            stopTimer();
            boolean ret = recorder.stopRecord(ZegoMediaRecordChannelIndex.MAIN);
            if(ret) {
                LogUtils.debug("live record", "停止录制");
            } else {
                LogUtils.debug("live record", "停止录制失败");
            }
            String path = lastRecordedPath;
            int minDuration = limit;   // the shortest recording (seconds) that is uploaded
            // new Handler() binds to the calling thread's looper, so stopRecord must be called on
            // a thread that has one.
            new Handler().postDelayed(() ->  uploadIfLongEnough(path, minDuration), 2000);

            recording = false;
            maxDuration = 0;
            limit = 0;
        }
    }

    /**
     * The duration is 0 when the file can't be read, so such a file is deleted whenever limit is
     * above 0. Example: a file of 4999 ms reads as 4 s; with limit 5 it is deleted, and with limit
     * 4 it is uploaded.
     */
    private void uploadIfLongEnough(String path, int limit) {
        //判断录制长短
        int duration = getDurationSeconds(path);
        LogUtils.debug("live record", "开始上传 path: " + path + " duration: " + duration);
        if(duration < limit) {
            //删除本地视频, 没录制满
            FileUtils.deleteRecursively(new File(path));
        } else {
            //上传视频
            uploadToObs(path, duration);
        }
    }

    /**
     * Replaces any earlier timer with a countdown of maxDuration ms that ticks every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        LogUtils.info("live record", "开始计时");
        durationTimer = new CountDownTimer(maxDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {

            }
        };
        durationTimer.start();
    }

    private void stopTimer() {
        if(durationTimer != null) {
            LogUtils.info("live record", "停止计时");
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    /**
     * Swaps in a no-op callback so late SDK callbacks no longer reach this helper, then drops the
     * recorder and clears the flags. It does not call stopRecord, so no upload is scheduled.
     */
    public void release() {
        if(recorder != null) {
            recorder.setZegoMediaRecordCallback(new IZegoMediaRecordCallback() {
                @Override
                public void onMediaRecord(int i, ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String s) {

                }

                @Override
                public void onRecordStatusUpdate(ZegoMediaRecordChannelIndex zegoMediaRecordChannelIndex, String s, long l, long l1) {

                }
            });
            recorder = null;
            stopTimer();
            initialized = false;
            recording = false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Returns true only in InitSuccessState; in any other state it starts Zego initialization and
     * returns false.
     */
    private boolean ensureZegoInitialized() {
        if(ZGBaseHelper.getInstance().getState() != ZGBaseHelper.ZGBaseState.InitSuccessState) {
            SocialApplication.get().initZego();
            return false;
        }
        return true;
    }

    /**
     * The OBS client is built from the credentials and endpoint in the user's file info. The
     * object key is the file name when the path is a non-empty .mp4 with a separator after index
     * 0, for example /cache/abc.mp4 becomes abc.mp4; otherwise the key is err_ plus a new UUID
     * plus .mp4.
     */
    public void uploadToObs(String path, int duration) {
        ObsClient obsClient = new ObsClient(UserManager.getInstance().getFileInfo().getAwsAccessKeyId(), UserManager.getInstance().getFileInfo().getAwsSecretAccessKey(), UserManager.getInstance().getFileInfo().getEndPoint());
        String videoUrl;
        if (!TextUtils.isEmpty(path) && path.endsWith(".mp4") && path.lastIndexOf(File.separator) > 0) {
            videoUrl = path.substring(path.lastIndexOf(File.separator) + 1);
        } else {
            videoUrl = "err_" + UuidUtils.generateUuid() + ".mp4";
        }
        String finalVideoUrl = videoUrl;
        // The blocking upload runs on an io thread, and its result is delivered on the main
        // thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> putObjectAsync(obsClient, finalVideoUrl, path, emitter))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    onPutSuccess((PutObjectResult) o);
                }

                // Reports the public URL, made of the video domain plus the object key, along with
                // the duration in seconds, and then removes the local copy.
                public void onPutSuccess(PutObjectResult r) {
                    LogUtils.debug("live record", " hwOBS onSuccess objectUrl:" + r.getObjectUrl());
                    LogUtils.debug("live record", " hwOBS onSuccess url:" + UserManager.getInstance().getFileInfo().getVideoDomain() + finalVideoUrl);
                    reportRecord(UserManager.getInstance().getFileInfo().getVideoDomain() + finalVideoUrl, duration);
                    // Deletes the uploaded file.
                    FileUtils.deleteRecursively(new File(path));
                }

                @Override
                public void onError(Throwable e) {
                    // On error the local file is kept.
                    LogUtils.debug("live record", " hwOBS onError:" + e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.debug("live record", " hwOBS onComplete:");
                    try {
                        // Closes the client after the single result has been delivered.
                        obsClient.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Uploads the file to the video bucket from the user's file info. An ObsException is passed to
     * onError; any other exception thrown here is also routed to onError by Observable.create.
     */
    private static void putObjectAsync(ObsClient obsClient, String finalVideoUrl, String path, ObservableEmitter emitter) throws Exception {
        try {
            PutObjectResult result = obsClient.putObject(UserManager.getInstance().getFileInfo().getVideoBucket(), finalVideoUrl, new File(path));
            emitter.onNext(result);
            emitter.onComplete();
        } catch (ObsException e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    @SuppressLint("CheckResult")
    private void reportRecord(String url, int duration) {
        // Each report carries a fresh random UUID, the current time in milliseconds, the URL and
        // the duration in seconds.
        Observable<BaseResponse<String>> observable = ApiClient.getApi().requestAnchorRecordReport(UUID.randomUUID().toString(), System.currentTimeMillis(), url, duration);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onReportSuccess(duration, response), error -> onReportError(error));
    }

    private static void onReportSuccess(int duration, BaseResponse response) throws Exception {
        LogUtils.debug("live video", "upload success duration: " + duration);
    }

    private static void onReportError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    /**
     * Reads METADATA_KEY_DURATION in milliseconds and integer-divides it by 1000. Any exception,
     * such as a missing file or absent metadata, yields 0, and the retriever is released in every
     * case.
     */
    private int getDurationSeconds(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(duration)/1000;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
}
