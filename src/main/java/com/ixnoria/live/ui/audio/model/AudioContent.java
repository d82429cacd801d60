/*
 * Serializable pair of a text and an integer id; the one-argument constructor leaves the id at 0.
 */
package com.ixnoria.live.ui.audio.model;

import java.io.Serializable;

public class AudioContent implements Serializable {
    private String content;
    private int id;

    public AudioContent(String content) {
        this.content = content;
    }

    public AudioContent(String content, int id) {
        this.content = content;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

}
