// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): holds the video filter factory per channel; with no
// capture engine the filter is never run.
package com.zego.zegoavkit2.videofilter;

import android.util.SparseArray;

public final class ZegoExternalVideoFilter {
    private static final SparseArray<ZegoVideoFilterFactory> FACTORIES = new SparseArray<>();

    public static boolean setVideoFilterFactory(ZegoVideoFilterFactory factory, int channelIndex) {
        FACTORIES.put(channelIndex, factory);
        return true;
    }
}
