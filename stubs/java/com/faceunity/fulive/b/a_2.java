// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): the default effect bundle.
package com.faceunity.fulive.b;

public class a_2 {
    public static String a() {
        return "none";
    }
}
