// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): RL, the library's log switch.
package us.pinguo.svideo.utils;

public class b_2 {
    private static boolean logEnabled;

    public static void a(boolean enable) {
        logEnabled = enable;
    }
}
