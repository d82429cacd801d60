// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): time constants.
package com.faceunity.d;

public class b_2 {
    /** nanoseconds per millisecond */
    public static final long a = 1000000L;
}
