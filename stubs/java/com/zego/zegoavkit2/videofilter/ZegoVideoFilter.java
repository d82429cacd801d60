// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): an external video filter (the app's beauty filter plugs in here).
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilter {
}
