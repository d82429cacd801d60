// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): PreviewDataCallback, a camera frame.
package us.pinguo.svideo.b;

public interface e {
    void a(byte[] data, long timeUs);
}
