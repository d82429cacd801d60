// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt).
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
