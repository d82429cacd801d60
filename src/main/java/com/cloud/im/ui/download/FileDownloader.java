/*
 * Saves a URL to a file through one shared OkHttp client and reports the outcome to an
 * IMHttpCallback. The request runs asynchronously. A good body is streamed to dir/fileName in 4 KB
 * chunks, and the saved path is posted to the main thread. Each failure goes through
 * IMHttpHelper.handleResponseFailed with a code: -1000 for a network error, -1001 for a missing
 * body, the HTTP status for an unsuccessful response, and -1004 for a write error.
 */
package com.cloud.im.ui.download;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMHttpHelper;
import com.cloud.im.http.file.progress.ProgressResponseBody;
import com.cloud.im.http.interceptor.LoggingInterceptor4File;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    /**
     * Shared by every download, with 180-second connect, read and write timeouts.
     */
    private static OkHttpClient httpClient;
    private static Handler mainHandler;

    static {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor4File(false))
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once. Failures are reported from OkHttp's callback thread and success from the
     * main thread. An existing file with the same name is overwritten, since FileOutputStream is
     * opened without append.
     */
    public static void download(String url, final String dir, final String fileName, final IMHttpCallback<String> callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        IMHttpHelper.handleResponseFailed(callback, -1000, e.getMessage(), null);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The null body is tested first, so a response with no body reports -1001
                        // whatever its status code.
                        if (response.body() == null || !response.isSuccessful()) {
                            if (response.body() == null) {
                                IMHttpHelper.handleResponseFailed(callback, -1001, "body is null", null);
                            } else {
                                IMHttpHelper.handleResponseFailed(callback, response.code(), response.message(), null);
                            }
                        } else {
                            // The body is wrapped in ProgressResponseBody with a null second
                            // argument, and the bytes are read through the rebuilt response.
                            ResponseBody progressResponseBody = new ProgressResponseBody(response.body(), null);
                            Response newResponse = response.newBuilder().body(progressResponseBody).build();
                            //保存文件
                            File path = new File(dir);
                            // If the directory cannot be created, opening the file below throws
                            // and is reported as -1004.
                            if (!path.exists()) path.mkdirs();
                            InputStream is = newResponse.body().byteStream();
                            BufferedInputStream input = new BufferedInputStream(is);
                            //保存的文件
                            try {
                                File resFile = new File(dir, fileName);
                                FileOutputStream fos = new FileOutputStream(resFile);
                                byte[] buffer = new byte[4096];
                                int len;
                                // read returns -1 at end of stream. Each pass writes only the len
                                // bytes just read, so a short last chunk is not padded.
                                while ((len = input.read(buffer)) != -1) {//direct download file
                                    fos.write(buffer, 0, len);
                                }
                                fos.flush();
                                // 下载完成
                                fos.close();
                                input.close();
                            } catch (Exception e) {
                                IMHttpHelper.handleResponseFailed(callback, -1004, e.getMessage(), null);
                                e.printStackTrace();
                                // Returning here keeps a success from also being posted after the
                                // failure.
                                return;
                            }
                            //更新UI调用在主线程
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        IMHttpEntity<String> result = new IMHttpEntity<>();
                                        // The path is joined by plain concatenation, so dir must
                                        // end with a separator: "/res/" + "a.png" gives
                                        // "/res/a.png".
                                        result.bean = dir + fileName;
                                        callback.onSuccess(result);
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
