/*
 * Receives an integer percentage and whether the operation has finished.
 */
package com.cloud.im.http;

public interface IMProgressCallback {
    void onProgress(int percentage, boolean isDone);
}
