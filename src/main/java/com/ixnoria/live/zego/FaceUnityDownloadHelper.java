/*
 * A lazily created singleton that downloads a zip of face-processing bundles into
 * files/faceunity/bundle with FileDownloader and acts as its own download listener. On completion
 * it unzips the archive in place, passes the zip to com.faceunity.d.c_2.a and restarts the Zego
 * SDK. While a LiveActivity is on top, the restart is deferred until initZegoIfPending is called.
 */
package com.ixnoria.live.zego;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.ZipUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.zego.helper.ZGBaseHelper;
import com.ixnoria.live.zego.ui.LiveActivity;

import java.io.File;
import java.io.IOException;

public class FaceUnityDownloadHelper extends FileDownloadListener {
    private static FaceUnityDownloadHelper instance;
    private FileDownloader downloader;
    // 0: not available yet, 1: download failed, 2: bundle available
    private int status = 0;

    private boolean pendingZegoInit;
    /** Where the bundle zip is served (a setting; a run with the local servers points it there). */
    public static String bundleUrl = "https://downloads.example/face_unity_bundle.zip";

    /**
     * Creation is double-checked under the class lock, and the constructor may itself start a
     * download.
     */
    public static FaceUnityDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FaceUnityDownloadHelper.class) {
                if (instance == null) {
                    instance = new FaceUnityDownloadHelper();
                }
            }
        }
        return instance;
    }

    private FaceUnityDownloadHelper() {
        downloader = FileDownloader.getImpl();
        // Caps the shared downloader at one network thread.
        downloader.setMaxNetworkThreadCount(1);
        File file = new File(SocialApplication.getContext().getFilesDir(), "/faceunity/bundle/ai_face_processor_lite.bundle");
        // The presence of ai_face_processor_lite.bundle is taken to mean the zip was already
        // unpacked. Otherwise a download is attempted, and downloadBundle still requires the user
        // to be an anchor.
        if (file.exists()) {
            status = 2;
        } else {
            downloadBundle();   // status 0 stands for a download under way
        }
    }

    public void downloadBundle() {
        // Returns early when the bundle is available or the user is not an anchor, leaving status
        // unchanged in both cases.
        if (status == 2) {
            return;
        }
        if (!AnchorChecker.isAnchor()) {
            return;
        }
        String path = SocialApplication.getContext().getFilesDir() + "/faceunity/bundle/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Pauses every task of the shared downloader before the new one is created, including an
        // earlier run of this same download.
        downloader.pauseAll();

        final String url = bundleUrl;
        final String target = path + "face_unity_bundle.zip";
        // Three automatic retries are allowed, and forced redownload fetches the zip again even if
        // one already exists at the target path.
        downloader.create(url)
                .setPath(target)
                .setAutoRetryTimes(3)
                .setForceReDownload(true)
                .setListener(this)
                .start();
        // Resetting to 0 after start clears an earlier failure (1), so getStatus reads as pending
        // again.
        status = 0;
    }

    @Override
    protected void progress(BaseDownloadTask task, int sofar, int total) {
        // For example, 512 of 2048 bytes logs 25.
        LogUtils.debug("FaceUnityDownloadHelper", "progress = " + (int) ((sofar * 100 * 1.0f) / (total)));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        LogUtils.debug("FaceUnityDownloadHelper", "completed");
        File saveDir =
                new File(SocialApplication.getContext().getFilesDir(), "/faceunity/bundle/");
        try {
            // An IOException here skips both the Zego restart and the status update, so status
            // stays 0 after a failed unzip.
            ZipUtils.unzip(task.getTargetFilePath(), saveDir.getAbsolutePath());
            com.faceunity.d.c_2.a(new File(task.getTargetFilePath()));
            // When a LiveActivity is on top, only the flag is set. Otherwise the SDK is released
            // and initialized again immediately.
            if (ActivityStack.getInstance().getTopActivity() instanceof LiveActivity) {
                pendingZegoInit = true;
            } else {
                ZGBaseHelper.getInstance().releaseSDK();
                SocialApplication.get().initZego();
            }
            status = 2;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int sofar, int total) {
        LogUtils.debug("FaceUnityDownloadHelper", "paused");
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {
        LogUtils.debug("FaceUnityDownloadHelper", "error = " + throwable.toString());
        // A failure sets 1. A later downloadBundle call tries again, since only 2 makes it return
        // early.
        status = 1;
    }

    @Override
    protected void pending(BaseDownloadTask task, int sofar, int total) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {
        LogUtils.debug("FaceUnityDownloadHelper", "warn ");
    }

    public int getStatus() {
        return status;
    }

    /**
     * Runs the deferred release and re-init once; clearing the flag makes further calls do nothing
     * until another completion sets it again.
     */
    public void initZegoIfPending() {
        if (pendingZegoInit) {
            ZGBaseHelper.getInstance().releaseSDK();
            SocialApplication.get().initZego();
            pendingZegoInit = false;
        }
    }
}
