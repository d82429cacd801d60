/*
 * Counts the bytes as a response body is read and reports each read to a ProgressListener.
 * contentType and contentLength pass straight through to the wrapped body.
 */
package com.cloud.im.http.file.progress;

import com.cloud.im.http.file.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** Wraps a response body and reports the bytes read so far to the listener (which may be null). */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built once and cached, so every caller reads the same counted
        // stream and the running total is never restarted.
        if (source == null) {
            source = Okio.buffer(count(body.source()));
        }
        return source;
    }

    private Source count(Source in) {
        return new ForwardingSource(in) {
            long total = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // The -1 of end-of-stream adds nothing: reads of 8192 and 100 bytes report totals
                // 8192 and 8292, then the final -1 read reports 8292 again with done true.
                total += read != -1 ? read : 0;
                if (listener != null) {
                    listener.onProgress(total, body.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
