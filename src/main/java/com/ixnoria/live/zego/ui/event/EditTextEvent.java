/*
 * Carries comment text to AuthEstimateDialog.onEvent; empty text restores its placeholder.
 */
package com.ixnoria.live.zego.ui.event;

public class EditTextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
