/*
 * Downloads files through the FileDownloader library and logs each task's progress and outcome;
 * the singleton is itself the listener of every task it starts. The downloader is limited to one
 * network thread. Each new download first pauses all running tasks, so the latest request gets the
 * connection.
 */
package com.ixnoria.live.helper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixnoria.live.util.LogUtils;

public class DownloadManager extends FileDownloadListener {
    private static DownloadManager instance;

    private FileDownloader downloader;

    private DownloadManager() {
        downloader = FileDownloader.getImpl();
        downloader.setMaxNetworkThreadCount(1);
    }

    public static DownloadManager getInstance() {
        // Created on the first call; the lock is taken only while the instance is still null, and
        // the second check stops two threads that both saw null from creating two.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, String path) {
        downloader.pauseAll();
        downloader.create(url)
                .setPath(path)
                .setAutoRetryTimes(3)
                .setForceReDownload(true)
                .setListener(this)
                .start();
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The percentage is truncated to int: 512 of 2048 bytes logs 100 * 512 / 2048 = 25.
        LogUtils.info("DownloadHelper", "progress = " + (int) (100 * soFarBytes * 1.0f / totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        LogUtils.info("DownloadHelper", "completed");
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        LogUtils.info("DownloadHelper", "paused");
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {
        LogUtils.info("DownloadHelper", "error = " + throwable.toString());
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        LogUtils.info("DownloadHelper", "warn ");
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }
}
