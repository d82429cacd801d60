package com.cloud.im.http.model;

/**
 * An uploaded picture: the file id (path) the chat message carries.
 */
public class IMImageBean {
    /**
     * The file id carried by the picture message, not a local path.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
