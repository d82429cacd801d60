/*
 * Callback that receives a short text message when event reporting fails.
 */
package com.ixnoria.stats.analytics.listener;

/**
 * @value 事件日志上传失败监听
 */
public interface AnalyticsFailListener {

    void onFail(String message);
}
