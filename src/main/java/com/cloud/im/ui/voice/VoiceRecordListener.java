/*
 * Receives recording start, then finish with file path and length.
 */
package com.cloud.im.ui.voice;

public interface VoiceRecordListener {

    void onRecordStart();

    void onRecordFinish(String filePath, int duration);
}
