// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): SAbsVideoRecorder, the recorder base.
// It keeps the listeners and the state fields the subclasses use: n = paused, k = start time, d_3 = recording,
// h = taking frames, m = the video made. a() sets up, d() starts, e() / f() stop / cancel, l() / k() / a(info) /
// a(error) tell the listeners of start / stop / success / failure.
package us.pinguo.svideo.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.pinguo.svideo.b.a_2;
import us.pinguo.svideo.b.b_2;
import us.pinguo.svideo.b.e;
import us.pinguo.svideo.bean.VideoInfo;

public abstract class d implements b_2, e {
    protected final Context context;
    protected final a_2 cameraProxy;
    private final List<us.pinguo.svideo.b.d> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    protected volatile boolean n;
    protected long k;
    protected volatile boolean d_3;
    protected volatile boolean h;
    protected VideoInfo m = new VideoInfo();

    public d(Context context, a_2 cameraProxy) {
        this.context = context;
        this.cameraProxy = cameraProxy;
    }

    /** init */
    protected abstract boolean a();

    /** release */
    protected void g() {
    }

    /** stopRecord */
    protected abstract void e();

    /** cancelRecord */
    protected abstract void f();

    @Override
    public void a(us.pinguo.svideo.b.d listener) {
        listeners.add(listener);
    }

    @Override
    public void i() {
        e();
    }

    @Override
    public void j() {
        f();
    }

    /** Starts taking camera frames and tells the listeners recording started. */
    protected void l() {
        h = true;
        cameraProxy.a(this);
        main.post(() -> {
            for (us.pinguo.svideo.b.d listener : listeners) listener.onRecordStart();
        });
    }

    /** Stops taking camera frames and tells the listeners recording stopped. */
    protected void k() {
        h = false;
        cameraProxy.b(this);
        main.post(() -> {
            for (us.pinguo.svideo.b.d listener : listeners) listener.onRecordStop();
        });
    }

    /** notifyRecordSuccess */
    protected void a(VideoInfo info) {
        main.post(() -> {
            for (us.pinguo.svideo.b.d listener : listeners) listener.onRecordSuccess(info);
        });
    }

    /** notifyRecordFail */
    public void a(Throwable t) {
        main.post(() -> {
            for (us.pinguo.svideo.b.d listener : listeners) listener.onRecordFail(t);
        });
    }

    /** An encoder failed; eos tells whether it had reached the end of its stream. */
    public void a(Throwable t, boolean eos) {
        a(t);
    }
}
