package com.ixnoria.live.imagepicker.bean;

import java.io.Serializable;

/** One picture on the device, by its file path. */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
