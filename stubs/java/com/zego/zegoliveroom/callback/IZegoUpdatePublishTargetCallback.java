// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt).
package com.zego.zegoliveroom.callback;

public interface IZegoUpdatePublishTargetCallback {
    void onUpdatePublishTargetState(int errorCode, String streamID);
}
