// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt).
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordChannelIndex {
    MAIN, AUX
}
