// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): records a channel's stream to a file. There is
// no capture engine, so nothing is captured: startRecord creates the file empty and reports it started (0) to the callback, as the
// loopback's publishing does; a file that cannot be created is reported as ERROR_NO_ENGINE.
package com.zego.zegoavkit2.mediarecorder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public final class ZegoMediaRecorder {
    public static final int ERROR_NO_ENGINE = -1;
    private IZegoMediaRecordCallback callback;
    private boolean recording;

    public void setZegoMediaRecordCallback(IZegoMediaRecordCallback callback) {
        this.callback = callback;
    }

    public boolean startRecord(ZegoMediaRecordChannelIndex channelIndex, ZegoMediaRecordType recordType, String storagePath,
                               boolean enableStatusCallback, int interval, ZegoMediaRecordFormat recordFormat, boolean isFragment) {
        try {
            // Type, format, interval, status and fragment flags are ignored, unlike Zego, which
            // records with them.
            recording = new File(storagePath).createNewFile() || new File(storagePath).isFile();
        } catch (IOException e) {
            recording = false;
        }
        int err = recording ? 0 : ERROR_NO_ENGINE;
        IZegoMediaRecordCallback c = callback;
        if (c != null) new Handler(Looper.getMainLooper()).post(() -> c.onMediaRecord(err, channelIndex, storagePath));
        return recording;
    }

    public boolean stopRecord(ZegoMediaRecordChannelIndex channelIndex) {
        boolean was = recording;
        recording = false;
        return was;
    }
}
