package com.ixnoria.live.network.config;

import com.google.gson.Gson;
import com.ixnoria.live.preferences.UserManager;

import java.net.URI;

/**
 * Where an upload goes: a host (base URL) and path, with the credentials of the log upload
 * config.
 */
public class ApiConfig {
    /** Base URL of the host, ending with "/". */
    public String host;
    public String path;
    public String query;
    public String baseUrl;
    public String uploadPath;
    public String token;
    public String accessId;
    public String accessKey;

    /** The upload host of the settings, for an upload made with the session token. */
    public static ApiConfig create(String token) {
        ApiConfig config = new ApiConfig();
        config.baseUrl = UserManager.getInstance().getUploadUrl();
        config.host = config.baseUrl;
        config.uploadPath = "/api/v1/file/uploadImg";
        config.token = token;
        return config;
    }

    /** A config stored as JSON (the log upload config); an empty or null text gives an empty config. */
    public static ApiConfig parse(String json) {
        // Gson also returns null for the JSON literal null; the next line gives an empty config
        // for that as well.
        ApiConfig config = json == null || json.isEmpty() ? null : new Gson().fromJson(json, ApiConfig.class);
        return config == null ? new ApiConfig() : config;
    }

    /** Splits a URL into its host (scheme://host[:port]/), path and query. */
    public static ApiConfig fromUrl(String url) {
        ApiConfig config = new ApiConfig();
        // URI.create throws IllegalArgumentException on a malformed URL.
        URI uri = URI.create(url);
        config.host = uri.getScheme() + "://" + uri.getAuthority() + "/";
        config.baseUrl = config.host;
        config.path = uri.getPath();
        config.query = uri.getQuery();
        return config;
    }
}
