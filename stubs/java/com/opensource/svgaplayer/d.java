// Stand-in for SVGAPlayer-Android (not served): SVGAParser (obfuscated name d). Reads an SVGA file from a stream on a
// worker thread: the 2.x form (zlib-deflated MovieEntity protobuf) or the 1.x zip (movie.binary or movie.spec JSON,
// plus PNG images), and hands the movie (f) to the callback on the main thread; a file it cannot read goes to a().
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class d {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    /** ParseCompletion: a(f) when the movie is read, a() when it is not. */
    public interface c_2 {
        void a(f videoItem);

        void a();
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public d(Context context) {
    }

    /**
     * cacheKey is ignored, so each call parses the stream again, whereas SVGAParser caches decoded
     * files under this key.
     */
    public void b(InputStream inputStream, String cacheKey, c_2 callback, boolean closeInputStream) {
        WORKER.execute(() -> {
            f movie;
            try {
                movie = parse(readAll(inputStream));
            } catch (IOException | RuntimeException e) {
                movie = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            f result = movie;
            main.post(() -> {
                if (result != null) callback.a(result);
                else callback.a();
            });
        });
    }

    static f parse(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) return parseZip(data);
        return parseBinary(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    private static f parseZip(byte[] data) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) files.put(entry.getName(), readAll(zip));
            }
        }
        f movie;
        if (files.containsKey("movie.binary")) {
            movie = parseBinary(files.get("movie.binary"));
        } else if (files.containsKey("movie.spec")) {
            movie = parseSpec(new String(files.get("movie.spec"), "UTF-8"), files);
        } else {
            throw new IOException("no movie in the SVGA file");
        }
        return movie;
    }

    private static f parseSpec(String spec, Map<String, byte[]> files) throws IOException {
        try {
            JSONObject json = new JSONObject(spec);
            f movie = new f();
            JSONObject params = json.optJSONObject("movie");
            if (params != null) {
                JSONObject viewBox = params.optJSONObject("viewBox");
                if (viewBox != null) {
                    movie.width = (float) viewBox.optDouble("width", 0);
                    movie.height = (float) viewBox.optDouble("height", 0);
                }
                movie.fps = params.optInt("fps", 20);
                movie.frames = params.optInt("frames", 0);
            }
            JSONObject images = json.optJSONObject("images");
            if (images != null) {
                for (Iterator<String> keys = images.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    byte[] png = files.get(images.optString(key) + ".png");
                    if (png == null) png = files.get(key + ".png");
                    addImage(movie, key, png);
                }
            }
            return movie;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** MovieEntity: 2 = params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 = images map<string, bytes>. */
    private static f parseBinary(byte[] data) throws IOException {
        f movie = new f();
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag; (tag = in.readTag()) != 0; ) {
            // Only params (2) and images (3) are read and the other fields, sprites and audios
            // among them, are skipped, so the movie has no per-sprite frames, unlike SVGAParser,
            // which builds them.
            switch (tag >>> 3) {
                case 2: {
                    CodedInputStream p = CodedInputStream.newInstance(in.readByteArray());
                    for (int t; (t = p.readTag()) != 0; ) {
                        switch (t >>> 3) {
                            case 1: movie.width = p.readFloat(); break;
                            case 2: movie.height = p.readFloat(); break;
                            case 3: movie.fps = p.readInt32(); break;
                            case 4: movie.frames = p.readInt32(); break;
                            default: p.skipField(t);
                        }
                    }
                    break;
                }
                case 3: {
                    CodedInputStream e = CodedInputStream.newInstance(in.readByteArray());
                    String key = "";
                    byte[] value = null;
                    for (int t; (t = e.readTag()) != 0; ) {
                        if (t >>> 3 == 1) key = e.readString();
                        else if (t >>> 3 == 2) value = e.readByteArray();
                        else e.skipField(t);
                    }
                    addImage(movie, key, value);
                    break;
                }
                default:
                    in.skipField(tag);
            }
        }
        return movie;
    }

    private static void addImage(f movie, String key, byte[] png) {
        if (png == null) return;
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        if (bitmap != null) movie.images.put(key, bitmap);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
