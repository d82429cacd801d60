// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): records a channel's stream to a file. There is
// no capture engine, so startRecord reports ERROR_NO_ENGINE to the callback and returns false.
package com.zego.zegoavkit2.mediarecorder;

import android.os.Handler;
import android.os.Looper;

public final class ZegoMediaRecorder {
    public static final int ERROR_NO_ENGINE = -1;
    private IZegoMediaRecordCallback callback;

    public void setZegoMediaRecordCallback(IZegoMediaRecordCallback callback) {
        this.callback = callback;
    }

    public boolean startRecord(ZegoMediaRecordChannelIndex channelIndex, ZegoMediaRecordType recordType, String storagePath,
                               boolean enableStatusCallback, int interval, ZegoMediaRecordFormat recordFormat, boolean isFragment) {
        IZegoMediaRecordCallback c = callback;
        if (c != null) new Handler(Looper.getMainLooper()).post(() -> c.onMediaRecord(ERROR_NO_ENGINE, channelIndex, storagePath));
        return false;
    }

    public boolean stopRecord(ZegoMediaRecordChannelIndex channelIndex) {
        return false;
    }
}
