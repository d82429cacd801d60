/*
 * Resolves a resource URL to a local path under FileUtils.getNetResDir(), downloading it when
 * needed and unpacking .zip archives into a folder. loadResourceVerified tries, in order, a ready
 * pack folder, an existing non-zip file, and an existing zip whose MD5 matches. Otherwise it
 * downloads through FileDownloader. The loading and unzipping sets keep one URL or zip from being
 * fetched or unpacked twice at once. Unpacking runs on a five-thread pool, and success is posted
 * to the main thread.
 */
package com.cloud.im.ui.download;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.IMConfig;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.Md5Utils;
import com.cloud.im.util.StringUtils;
import com.cloud.im.util.ValueChecks;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe: 资源加载管理
 */
public class ResourceManager {
    private static ResourceManager instance;
    private ExecutorService executor;
    private static Handler mainHandler;
    /**
     * Holds the URLs with a download in progress. A second request for one of these returns
     * without ever calling its callback.
     */
    private Set<String> loading = new HashSet<>();
    /**
     * Holds the zip paths being unpacked. Each is added before the background task starts and
     * removed when it ends, either way.
     */
    private Set<String> unzipping = new HashSet<>();

    private ResourceManager() {
        resetExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void loadResource(final String url, final IMHttpCallback<String> callback) {
        loadResourceVerified(url, "", callback);
    }

    /**
     * The result path is the pack folder for zip URLs and the file path otherwise. An existing zip
     * is reused only when md5 equals Md5Utils.md5OfFile of it. A null or mismatched md5 deletes
     * the zip and downloads it again.
     */
    public void loadResourceVerified(final String url, final String md5, final IMHttpCallback<String> callback) {
        String resPath = FileUtils.getNetResDir() + getFileName(url);
        // For a zip URL, a ready pack folder ends the call at once, with no download or md5 check.
        if (isZip(resPath)) {
            String zipDir = FileUtils.getNetResDir() + StringUtils.getZipName(url);
            if (FileUtils.isGiftPackReady(zipDir)) {
                if (callback != null) {
                    IMHttpEntity<String> result = new IMHttpEntity<>();
                    result.bean = zipDir;
                    callback.onSuccess(result);
                }
                return;
            }
        }
        // A non-zip file on disk counts as complete and is returned without any md5 check.
        if (FileUtils.fileExists(resPath)) {
            if (!isZip(resPath)) {
                if (callback != null) {
                    IMHttpEntity<String> result = new IMHttpEntity<>();
                    result.bean = resPath;
                    callback.onSuccess(result);
                }
                return;
            }
            //校验文件md5
            if (md5 == null || !md5.equals(Md5Utils.md5OfFile(resPath))) {
                //需要先删除
                FileUtils.deleteRecursively(new File(resPath));
            } else {
                // unzip reports either the unpacked folder or a -1005 failure.
                unzip(resPath, callback);
                return;
            }
        }
        //下载资源
        if (!isLoading(url)) {
            // Marked before the request, so concurrent calls for this URL skip the download.
            markLoading(url);
            download(url, new IMHttpCallback<String>() {
                @Override
                public void onSuccess(IMHttpEntity<String> result) {
                    unmarkLoading(url);
                    // result.bean is the saved path from FileDownloader, so the zip test sees the
                    // name from getFileName, including any .error suffix.
                    if (isZip(result.bean)) {//解压
                        unzip(result.bean, callback);
                    } else {//下载完成
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String message, String data) {
                    unmarkLoading(url);
                    if (callback != null) {
                        callback.onFailed(code, message, data);
                    }
                }
            });
        }
    }

    /**
     * An empty url does nothing, not even a callback. A url not starting with "http" is prefixed
     * with IMConfig.imageBaseUrl, while the file name still comes from the url as given.
     */
    public void download(final String url, final IMHttpCallback<String> callback) {
        if (ValueChecks.isNotEmptyString(url)) {
            //本地不存在, 从服务器加载
            FileDownloader.download((url.startsWith("http") ? url : IMConfig.imageBaseUrl + url),
                    FileUtils.getNetResDir(), getFileName(url), callback);
        }
    }

    private boolean isZip(String path) {
        return ValueChecks.isNotEmptyString(path) && path.endsWith(".zip");
    }

    /**
     * zipDir is the zip file's path. The target folder is the net-res dir plus
     * StringUtils.getZipName of that path.
     */
    private void unzip(final String zipDir, final IMHttpCallback<String> callback) {
        // A missing file, or one already being unpacked, fails with -1005 "invalid zip" straight
        // away, so a second caller does not receive the first caller's result.
        if (FileUtils.fileExists(zipDir) && !isUnzipping(zipDir)) {
            markUnzipping(zipDir);
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    //解压
                    try {
                        LogUtils.debug("sync res", "zip: " + StringUtils.getZipName(zipDir) + " md5: " + Md5Utils.md5OfFile(zipDir));
                        final String targetDir = FileUtils.getNetResDir() + StringUtils.getZipName(zipDir);
                        StringUtils.unzip(zipDir, targetDir);
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    IMHttpEntity<String> result = new IMHttpEntity<>();
                                    result.bean = targetDir;
                                    callback.onSuccess(result);
                                }
                            });
                        }
                        //删除zip
                        FileUtils.deleteRecursively(new File(zipDir));
                        // The zip is deleted once unpacked, so later loads are answered by the
                        // pack-folder check.
                        unmarkUnzipping(zipDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(-1005, StringUtils.getZipName(zipDir) + " unzip err: " + e.getMessage(), null);
                        }
                        // The path is unmarked on failure too, so a later call can try the unpack
                        // again.
                        unmarkUnzipping(zipDir);
                    }
                }
            });
        } else if (callback != null){
            callback.onFailed(-1005,"invalid zip", null);
        }
    }

    private String getFileName(String url) {
        String type = "";
        String name = "";
        if (ValueChecks.isNotEmptyString(url)) {
            int index = url.lastIndexOf(".");
            if (index > 0 && url.length() > index + 1) {
                type = url.substring(index + 1);
            }
            index = url.lastIndexOf("/");
            // With no '/' past index 0, or a trailing one, the whole url is used as the name.
            if (index > 0 && url.length() > index + 1) {
                name = url.substring(index + 1);
            } else {
                name = url;
            }
        }
        //没有扩展名时使用.error后缀
        if (url.startsWith("http")) {
            if (ValueChecks.isEmptyString(type)) {
                name = Md5Utils.md5Salted(url) + ".error";
            }
        } else {
            if (ValueChecks.isEmptyString(type)) {
                name = url + ".error";
            }
        }
        return name;
    }

    public void markLoading(String key) {
        loading.add(key);
    }

    public void unmarkLoading(String key) {
        loading.remove(key);
    }

    public boolean isLoading(String key) {
        return loading.contains(key);
    }

    public void markUnzipping(String key) {
        unzipping.add(key);
    }

    public void unmarkUnzipping(String key) {
        unzipping.remove(key);
    }

    public boolean isUnzipping(String key) {
        return unzipping.contains(key);
    }

    /**
     * Any old pool is stopped with shutdownNow, which interrupts its running tasks, before a new
     * five-thread pool takes its place.
     */
    private void resetExecutor() {
        shutdownExecutor();
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * After shutdownExecutor, the next task builds a fresh pool, so the manager keeps working.
     */
    public void runInBackground(Runnable task) {
        if (executor == null) {
            resetExecutor();
        }
        executor.execute(task);
    }

    /**
     * executor becomes null even if shutdownNow throws, which lets runInBackground build a new
     * pool.
     */
    public void shutdownExecutor() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                executor = null;
            }
        }
    }
}
