// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): playback callback. a() = finished,
// b() = paused, a(frame, percentage) = step (also reachable under its plain name onStep).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void a();

    void b();

    default void a(int frame, double percentage) {
        onStep(frame, percentage);
    }

    default void onStep(int frame, double percentage) {
    }
}
