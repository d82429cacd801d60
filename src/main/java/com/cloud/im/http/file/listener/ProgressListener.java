/*
 * Reports bytes written so far against total content length, plus a completion flag.
 */
package com.cloud.im.http.file.listener;

public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
