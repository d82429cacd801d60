// Stand-in for AndroidVideoCache (com.danikula.videocache, obfuscated com.a.a.f = HttpProxyCacheServer; not served):
// the caching proxy is not rebuilt. getProxyUrl (also a) answers with the file already in the cache folder for the
// url when there is one, else with the url itself, which the player then streams directly.
package com.a.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class f {
    private final File cacheRoot;

    private f(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        if (url == null || cacheRoot == null) return url;
        File cached = new File(cacheRoot, name(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    /** getProxyUrl */
    public String a(String url) {
        return getProxyUrl(url);
    }

    /** The cache file name of a url: its MD5. */
    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    /** Builder */
    public static class a_2 {
        private File cacheRoot;

        public a_2(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** cacheDirectory */
        public a_2 a(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        /** build */
        public f a() {
            return new f(cacheRoot);
        }
    }
}
