// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): ICameraProxyForRecord.
// a(cb) / b(cb) add / remove the frame callback; a() = rotation, b() = width, c() = height.
package us.pinguo.svideo.b;

public interface a_2 {
    void a(e callback);

    void b(e callback);

    int a();

    int b();

    int c();
}
