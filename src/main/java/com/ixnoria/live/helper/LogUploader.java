/*
 * Collects the app's log files into one zip archive and uploads it to a log server. upload hands
 * the work to a background runner, which rebuilds the archive and posts it as a multipart file
 * part. The part is wrapped so upload progress is reported. The endpoint and its access id and key
 * come from a stored log-upload config. The outcome is only logged, with a timestamp, on the main
 * thread.
 */
package com.ixnoria.live.helper;

import com.cloud.im.ui.download.ResourceManager;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.StringUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.config.ApiConfig;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.register.bean.UploadBean;
import com.ixnoria.live.ui.feedback.presenter.UploadObserver;
import com.ixnoria.live.ui.feedback.presenter.ProgressRequestBody;
import com.ixnoria.live.util.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogUploader {
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile LogUploader instance;

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    private LogUploader() {
    }

    public void upload() {
        ResourceManager.getInstance().runInBackground(this::zipAndUploadLogs);
    }

    /**
     * Creates the zip directory if needed, deletes any tmp.zip left from an earlier run, then zips
     * the log directory into it. Any exception in these steps or in the upload setup is printed
     * and ends the attempt.
     */
    private void zipAndUploadLogs() {
        try {
            File file = new File(FileUtils.getZipDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtils.deleteRecursively(new File(FileUtils.getZipDir() + "tmp.zip"));
            StringUtils.zip(FileUtils.getXlogDir(), FileUtils.getZipDir() + "tmp.zip");
            uploadFile(FileUtils.getZipDir() + "tmp.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //包装完成进度回调的封装类
        UploadObserver<UploadBean> callback = createUploadCallback();
        //包装RequestBody
        RequestBody body = new ProgressRequestBody<>(requestBody, callback);
        // The plain file name is the fallback if encoding fails. For UTF-8 that cannot happen on a
        // standard Java platform.
        String fileName = file.getName();
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //添加到part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, body);
        // The parsed config selects the upload API. It also supplies the access id and key sent
        // with the request, along with the user id.
        ApiConfig config = ApiConfig.parse(UserManager.getInstance().getLogUploadConfig());
        ApiClient.getUploadApi(config).uploadLog(config.accessId, config.accessKey, UserManager.getInstance().getUserId(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogUploader::onUploadSuccess, LogUploader::onUploadFailure);
    }

    private static void onUploadSuccess(BaseResponse t) throws Exception {
        LogUtils.debug("log", "上传日志成功 time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

    }

    private static void onUploadFailure(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        LogUtils.debug("log", "上传日志失败 time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

    }

    /**
     * Progress callbacks from the wrapped request body go only to the log: the uploaded URL on
     * success, the message on failure, and each progress value.
     */
    private UploadObserver<UploadBean> createUploadCallback() {
        return new UploadObserver<UploadBean>() {

            @Override
            public void onSuccess(UploadBean uploadBean) {
                Logger.info("RxProgressObserver", uploadBean.getUrl());
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.info("onFailure", t.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                Logger.debug("onProgress", progress);
            }
        };
    }

}
