// Stand-in for the pinguo SVideo recorder (us.pinguo.svideo, not served; the video encoder is not rebuilt): a recorded video (its path and length).
package us.pinguo.svideo.bean;

import android.media.MediaMetadataRetriever;

public class VideoInfo {
    private String videoPath;
    private long duration;

    /** getVideoPath */
    public String a() {
        return videoPath;
    }

    /** Fills the info from the file at path. */
    public static void a(String path, VideoInfo info) {
        info.videoPath = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.duration = value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            info.duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        return "VideoInfo{" + videoPath + ", " + duration + "ms}";
    }
}
