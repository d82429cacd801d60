package com.ixnoria.live.ui.anchor.media;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixnoria.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the music on the device (MediaStore) on a background thread and hands the tracks to the
 * main thread.
 */
public class MusicScanner {

    public interface ScanCallback {
        void onScanned(List<MusicInfo> list);
    }

    private static final MusicScanner INSTANCE = new MusicScanner();
    private volatile Thread scan;

    public static MusicScanner getInstance() {
        return INSTANCE;
    }

    public void scanMusic(ScanCallback callback) {
        cancelScan();
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            List<MusicInfo> list = new ArrayList<>();
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
            try (Cursor c = ResourceUtils.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
                while (c != null && c.moveToNext()) {
                    list.add(new MusicInfo(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (scan == Thread.currentThread()) {
                main.post(() -> callback.onScanned(list));
            }
        }, "music-scan");
        scan = thread;
        thread.start();
    }

    public void cancelScan() {
        scan = null;
    }

    /** Milliseconds as m:ss, e.g. 185000 → "3:05". */
    public String formatDuration(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }
}
