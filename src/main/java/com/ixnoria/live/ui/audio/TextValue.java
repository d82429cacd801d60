/*
 * Wraps one string, set at construction and read through getText.
 */
package com.ixnoria.live.ui.audio;

public class TextValue {

    private String text;

    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
