/*
 * Serializable pair of a path string and a long timestamp with plain accessors. toString prints
 * both, for example FileModel{path='a.mp4', timestamp=5}. Unset fields stay null and 0.
 */
package com.ixnoria.live.util.model;

import java.io.Serializable;

public class FileModel implements Serializable {

    private String path;

    private long timestamp;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "FileModel{" +
                "path='" + path + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
