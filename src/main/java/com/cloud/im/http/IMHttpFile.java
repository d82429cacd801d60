/*
 * Downloads a URL into dir/fileName through one shared OkHttp client, streaming the body to disk
 * on OkHttp's callback thread. Progress percentages and the final success are posted to the main
 * thread through mainHandler. Failures go to IMHttpHelper.handleResponseFailed with -1000 for a
 * failed call, the HTTP status for an unsuccessful answer, and -1002 for a read or write error.
 */
package com.cloud.im.http;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.http.model.IMFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file into a directory; the callbacks run on the main thread.
 */
public class IMHttpFile {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void download(String url, String dir, final String fileName,
                                final IMHttpCallback<IMFileBean> callback, final IMProgressCallback progress) {
        final File target = new File(dir, fileName);
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                IMHttpHelper.handleResponseFailed(callback, -1000, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    IMHttpHelper.handleResponseFailed(callback, response.code(), response.message(), null);
                    return;
                }
                // contentLength is -1 when the server sends no length; then the total > 0 check
                // below fails, no interim progress is posted, and only the final 100 arrives.
                long total = body.contentLength();
                long done = 0;
                // The directory must exist before the stream opens, since FileOutputStream fails
                // when the parent directory is missing.
                target.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (progress != null && total > 0) {
                            // The multiplication is done in long before the cast, so large files
                            // don't overflow: 4096 of 16384 bytes gives 409600 / 16384 = 25.
                            final int percent = (int) (done * 100 / total);
                            mainHandler.post(() -> progress.onProgress(percent, false));
                        }
                    }
                } catch (IOException e) {
                    IMHttpHelper.handleResponseFailed(callback, -1002, e.getMessage(), null);
                    return;
                }
                final IMHttpEntity<IMFileBean> entity = new IMHttpEntity<>();
                entity.bean = new IMFileBean();
                entity.bean.setPath(target.getAbsolutePath());
                // Posted after the try block has closed both streams, so the file is complete when
                // onSuccess sees its path; progress(100, true) runs before onSuccess in the same
                // posted block.
                mainHandler.post(() -> {
                    if (progress != null) {
                        progress.onProgress(100, true);
                    }
                    if (callback != null) {
                        callback.onSuccess(entity);
                    }
                });
            }
        });
    }
}
