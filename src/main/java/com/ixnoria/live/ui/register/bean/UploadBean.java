package com.ixnoria.live.ui.register.bean;

import java.io.Serializable;

/** The answer of a file upload: where the file can now be fetched. */
public class UploadBean implements Serializable {
    /**
     * Filled only by deserialization; there is no setter.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
