// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): makes the external video filter.
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilterFactory {
    protected abstract ZegoVideoFilter create();

    protected abstract void destroy(ZegoVideoFilter filter);
}
