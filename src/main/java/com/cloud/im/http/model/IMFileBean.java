package com.cloud.im.http.model;

/**
 * An uploaded or downloaded file: its file id or local path.
 */
public class IMFileBean {
    /**
     * A local absolute path after IMHttpFile.download, otherwise the server's file id.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
