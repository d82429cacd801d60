// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): IVideoRecorder. a(listener) adds a listener,
// d() starts, b() pauses, c() resumes, i() stops, j() cancels.
package us.pinguo.svideo.b;

public interface b_2 {
    void a(d listener);

    void d();

    void b();

    void c();

    void i();

    void j();
}
