package com.cloud.im;

/**
 * IM就绪回调
 */
public interface ReadyCallback {
    /**
     * 回调
     */
    void onReady();
}
