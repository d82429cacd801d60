package com.ixnoria.live.helper;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.i;
import com.liulishuo.filedownloader.q;
import com.ixnoria.live.util.LogUtils;

/**
 * File download helper with a lazy singleton. It acts as its own listener and only logs each
 * event.
 */
public class DownloadManager extends i {
    private static DownloadManager instance;

    private q downloader;

    private DownloadManager() {
        downloader = q.a();
        // Passes 1 to the downloader; the value's role is not shown.
        downloader.a(1);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // The field is not volatile, so this double-checked lazy init relies on the
                    // constructor doing very little.
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, String path) {
        // Called before every download to reset the downloader state ahead of the new task.
        downloader.b();
        downloader.a(url)
                .a(path)
                .a(3)
                .a(true)
                .a(this)
                .c();
    }

    @Override
    protected void b(a_2 task, int soFarBytes, int totalBytes) {
        // Computes in float to avoid int overflow from 100*soFar. For example, 512/1024 gives 50.
        // When totalBytes is 0 the result is Infinity or NaN, which casts to MAX_VALUE or 0.
        LogUtils.info("DownloadHelper", "progress = " + (int) (100 * soFarBytes * 1.0f / totalBytes));
    }

    @Override
    protected void c(a_2 task) {
        LogUtils.info("DownloadHelper", "completed");
    }

    @Override
    protected void c(a_2 task, int soFarBytes, int totalBytes) {
        LogUtils.info("DownloadHelper", "paused");
    }

    @Override
    protected void a(a_2 task, Throwable throwable) {
        LogUtils.info("DownloadHelper", "error = " + throwable.toString());
    }

    @Override
    protected void d(a_2 task) {
        LogUtils.info("DownloadHelper", "warn ");
    }

    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {

    }
}
