/*
 * Holds library-wide settings as public static fields that other classes read directly, so a
 * change applies from the next read onward. socketFactory is the app's delegate; the code shown
 * uses it for background state, block-list requests, and message, call and tip text. ConfigBuilder
 * offers chained setters for two of these fields.
 */
package com.cloud.im;

import com.cloud.im.socket.ImTextFormatter;

public class IMConfig {
    //心跳相关
    public static int pingInterval = 10000; //ping间隔
    public static int maxRetry = 2; //最大重试次数
    public static int reconnectDelay = 3000; //重连时间
    public static int retryCount = 2; //ping失败次数
    public static int requestTimeout = 5000;  //timeout for msg ack
    /**
     * IMClient.reconnect treats a heartbeat older than six times this many milliseconds as stale.
     */
    public static int heartbeatInterval = 10000; //heartbeat interval
    public static int pollInterval = 10000; //msg slide interval

    //公用配置信息(初始化配置)
    public static com.cloud.im.socket.listener.IMClient socketFactory = new ImTextFormatter();//socket格式化代理
    public static String apiBaseUrl = "http://api-test.example/";               //API域名
    public static String uploadBaseUrl = "http://upload-test.example/";                     //文件上传域名
    public static String imageBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/app-image/";  //图片资源域名
    public static String thumbImageUrl = "http://s3-ap-northeast-1.amazonaws.com/app-image/"; //图片缩略图
    public static String previewImageUrl = "http://s3-ap-northeast-1.amazonaws.com/app-image/"; //图片预览图
    public static String audioBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/app-audio/";  //音频资源域名
    public static String videoBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/app-video/";  //视频资源域名
    public static String appName = "DemoApp";

    //分页加载相关
    public static int pageSize = 20;
    public static int largePageSize = 20;

    //超时时间
    public static int sendTimeout = 10000;                      //消息发送超时时间
    public static int uploadTimeout = 40000;                    //文件上传超时时间
    public static int downloadTimeout = 20000;                   //文件下载超时时间

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    /**
     * Device state for the socket, as the app's delegate (socketFactory) reports it.
     */
    public static class DeviceUtils {
        /**
         * Asks the delegate, so the answer is whatever the installed socketFactory reports.
         */
        public static boolean isAppInBackground() {
            return socketFactory.isAppInBackground();
        }

        public static boolean isLowMemoryDevice() {
            android.app.ActivityManager am = (android.app.ActivityManager)
                    IMSApplication.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
            // Returns false when the activity service cannot be obtained.
            return am != null && am.isLowRamDevice();
        }
    }

    /**
     * Each setter writes the static field immediately and returns the same builder. The builder
     * holds no state of its own, so no final call is needed to apply the values.
     */
    public static class ConfigBuilder {

        public ConfigBuilder socketFactory(com.cloud.im.socket.listener.IMClient socketFactory) {
            IMConfig.socketFactory = socketFactory;
            return this;
        }

        public ConfigBuilder apiBaseUrl(String apiBaseUrl) {
            IMConfig.apiBaseUrl = apiBaseUrl;
            return this;
        }

    }
}
