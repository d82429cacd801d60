// Stand-in for hw VideoProcessor (com.hw.videoprocessor, not served; the transcoder is not rebuilt): the
// processor(ctx).input(uri).output(path).outWidth().outHeight().bitrate().process() chain. There is no transcoder:
// process() copies the clip to the output as it is (size and bitrate unchanged).
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class e {
    private final Context context;
    private Uri input;
    private String output;
    private int outWidth;
    private int outHeight;
    private int bitrate;

    private e(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context);
    }

    public e a(Uri input) {
        this.input = input;
        return this;
    }

    public e a(String output) {
        this.output = output;
        return this;
    }

    public e a(int outWidth) {
        this.outWidth = outWidth;
        return this;
    }

    public e b(int outHeight) {
        this.outHeight = outHeight;
        return this;
    }

    public e c(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    /** process */
    public void a() throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
