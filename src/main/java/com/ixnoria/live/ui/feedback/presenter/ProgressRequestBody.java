/*
 * Wraps another OkHttp RequestBody so each chunk written during an upload is counted and reported
 * to an UploadObserver as total and written bytes. Length and media type are delegated unchanged;
 * writeTo routes the inner body through a counting forwarding sink and flushes it so buffered
 * bytes reach the real sink.
 */
package com.ixnoria.live.ui.feedback.presenter;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class ProgressRequestBody<T> extends RequestBody {
    private RequestBody body;
    private UploadObserver<T> listener;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody body, UploadObserver<T> listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A new counting sink is made on every writeTo, so a repeated write starts counting from
        // zero again.
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long total = 0;
            long written = 0;
            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read lazily on the first write; an unknown length of -1 is kept,
                // and UploadObserver then reports 0 percent.
                if (total == 0) total = contentLength();
                // The count is cumulative, e.g. two 8192-byte chunks report 16384 written.
                written += byteCount;
                listener.updateProgress(total, written);
            }
        };
    }
}
