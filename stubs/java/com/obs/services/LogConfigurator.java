// Stand-in for the Huawei OBS client (com.obs.services, not served): its log switch.
package com.obs.services;

public final class LogConfigurator {
    public static final int DEBUG = 3;
    private static boolean enabled;
    private static int level = DEBUG;

    public static void enableLog() {
        enabled = true;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}
