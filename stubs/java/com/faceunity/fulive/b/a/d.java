// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): MediaMuxerWrapper. It tells its encoders
// they are prepared (a) and stopped (c); with no encoder, no file is written.
package com.faceunity.fulive.b.a;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final String outputPath;
    private final List<c_2> encoders = new ArrayList<>();
    private boolean started;

    public d(String outputPath) throws java.io.IOException {
        this.outputPath = outputPath;
    }

    void add(c_2 encoder) {
        encoders.add(encoder);
    }

    /** prepare */
    public void a() {
        for (c_2 encoder : encoders) encoder.listener.a(encoder);
    }

    /** startRecording */
    public void b() {
        started = true;
    }

    /** stopRecording */
    public void c() {
        if (!started) return;
        started = false;
        for (c_2 encoder : encoders) encoder.listener.b(encoder);
    }
}
