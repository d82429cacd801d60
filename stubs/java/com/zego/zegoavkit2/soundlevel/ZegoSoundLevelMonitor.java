// Stand-in for the Zego LiveRoom SDK (com.zego, not served; the RTC engine is not rebuilt): sound level monitor; there are no streams to measure.
package com.zego.zegoavkit2.soundlevel;

public final class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private boolean started;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        boolean was = started;
        started = false;
        return was;
    }
}
