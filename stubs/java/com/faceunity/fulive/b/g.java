// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): the demo's background thread helper.
package com.faceunity.fulive.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g {
    private static final g INSTANCE = new g();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fu-background");
        t.setDaemon(true);
        return t;
    });

    public static g a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
