// Stand-in for AndPermission 2.x (com.yanzhenjie.permission, not served): Permission; a_2 = its groups.
package com.yanzhenjie.permission.e;

public final class f {
    public static final class a_2 {
        /** CAMERA */
        public static final String[] b = {"android.permission.CAMERA"};
        /** LOCATION */
        public static final String[] d = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        /** MICROPHONE */
        public static final String[] e = {"android.permission.RECORD_AUDIO"};
        /** STORAGE */
        public static final String[] k = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
