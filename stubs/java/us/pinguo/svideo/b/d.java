// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): OnRecordListener.
package us.pinguo.svideo.b;

import us.pinguo.svideo.bean.VideoInfo;

public interface d {
    void onRecordStart();

    void onRecordFail(Throwable t);

    void onRecordStop();

    void onRecordPause();

    void onRecordResume();

    void onRecordSuccess(VideoInfo info);
}
