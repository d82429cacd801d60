/*
 * Panel view callbacks for ad request, spin start, spin end.
 */
package com.ixnoria.live.ui.adsgetcoin;

public interface NineLuckyPanelListener {
    // 广告请求
    void onAdRequested();
    // 游戏开始
    void onSpinStarted();
    // 游戏结束
    void onSpinFinished();
}
