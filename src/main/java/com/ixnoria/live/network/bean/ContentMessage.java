/*
 * Pairs a numeric id with a content string; both fields are public and are also exposed through
 * getters.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class ContentMessage implements Serializable {
    public long id;
    public String content; // 内容

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
