// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): the YUV encoder provider; it hands the
// camera proxy to the recorder.
package us.pinguo.svideo.c;

import android.content.Context;

import us.pinguo.svideo.b.a_2;

public class e {
    final Context context;
    final a_2 cameraProxy;

    public e(Context context, a_2 cameraProxy) {
        this.context = context;
        this.cameraProxy = cameraProxy;
    }
}
