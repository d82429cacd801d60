// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): MediaEncoder, with its listener a_2
// (a = onPrepared, b = onStopped).
package com.faceunity.fulive.b.a;

public abstract class c_2 {
    public interface a_2 {
        void a(c_2 encoder);

        void b(c_2 encoder);
    }

    protected final d muxer;
    protected final a_2 listener;

    protected c_2(d muxer, a_2 listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.add(this);
    }
}
