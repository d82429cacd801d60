// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): MediaAudioEncoder (records nothing).
package com.faceunity.fulive.b.a;

public class a_2 extends c_2 {
    public a_2(d muxer, c_2.a_2 listener) {
        super(muxer, listener);
    }
}
