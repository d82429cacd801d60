// Stand-in for the Huawei OBS client (com.obs.services, not served): a small working replacement that uploads
// with a plain HTTP PUT to {endpoint}/{bucket}/{key} (path style, no request signing), so the upload endpoint the
// app's config names (a local server in runs and tests) receives the file.
package com.obs.services;

import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ObsClient implements Closeable {
    private final String accessKey;
    private final String secretKey;
    private final String endpoint;

    public ObsClient(String accessKey, String secretKey, String endpoint) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.endpoint = endpoint;
    }

    public PutObjectResult putObject(String bucketName, String objectKey, File file) throws ObsException {
        String base = endpoint == null ? "" : endpoint.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) base = "https://" + base;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        // Builds a path-style URL and sends no signature, so accessKey and secretKey are never
        // used, whereas the OBS client signs each request with them.
        String url = base + "/" + bucketName + "/" + objectKey;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new ObsException("PUT " + url + " answered " + code, code, null);
            return new PutObjectResult(bucketName, objectKey, url);
        } catch (IOException e) {
            throw new ObsException(e.getMessage(), -1, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Does nothing here, whereas the OBS client's close releases its connection resources.
     */
    @Override
    public void close() throws IOException {
    }
}
