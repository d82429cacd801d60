// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): the demo's effect list, set up once.
package com.faceunity.fulive.entity;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }
}
