// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): recording events.
package com.zego.zegoavkit2.mediarecorder;

public interface IZegoMediaRecordCallback {
    void onMediaRecord(int errCode, ZegoMediaRecordChannelIndex channelIndex, String storagePath);

    void onRecordStatusUpdate(ZegoMediaRecordChannelIndex channelIndex, String storagePath, long duration, long fileSize);
}
