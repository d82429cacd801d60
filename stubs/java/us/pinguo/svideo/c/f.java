// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): SMediaCodecRecorder. There is no encoder,
// so a started recording takes no frames and ends in onRecordFail. a() (public here) cancels and releases.
package us.pinguo.svideo.c;

import android.content.Context;

public class f<T> extends d {
    public static final String NO_ENCODER = "no video encoder";

    public f(Context context, e provider) {
        super(context, provider.cameraProxy);
    }

    /** Cancels any recording and releases the recorder. */
    @Override
    public boolean a() {
        if (d_3) f();
        g();
        return true;
    }

    @Override
    public void d() {
        n = false;
        k = System.currentTimeMillis();
        d_3 = true;
        l();
        e();
        a(new UnsupportedOperationException(NO_ENCODER));
    }

    @Override
    public void b() {
        n = true;
    }

    @Override
    public void c() {
        n = false;
    }

    @Override
    protected void e() {
        if (!d_3) return;
        d_3 = false;
        k();
    }

    @Override
    protected void f() {
        if (!d_3) return;
        d_3 = false;
        k();
    }

    @Override
    public void a(byte[] data, long timeUs) {
    }
}
