/*
 * Serializable topic with a title, an id, lists of content strings and content ids, and a flag for
 * whether it has resources. Only the title and id are set at construction; the lists stay null and
 * the flag false until their setters are called.
 */
package com.ixnoria.live.ui.audio.model;

import java.io.Serializable;
import java.util.List;

public class AudioTopic implements Serializable {
    private String title;
    private int id;
    private List<String> contents;
    private List<Integer> contentId;
    private boolean isHaveResource;

    public AudioTopic(String title,int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setContentId(List<Integer> contentId) {
        this.contentId = contentId;
    }

    public boolean isHaveResource() {
        return isHaveResource;
    }

    public void setHaveResource(boolean haveResource) {
        isHaveResource = haveResource;
    }
}
