/*
 * Wraps the list under result of TextItem entries, each pairing an id with its text content. The
 * static nested item stands on its own, and the list is null until assigned.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class TextListResponse implements Serializable {
    private List<TextItem> result;

    public List<TextItem> getResult() {
        return result;
    }

    public static class TextItem implements Serializable {
        private int id;
        private String content;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }
    }
}
