/*
 * Tracks which object holds focus in the FocusState returned by the current RenderWindow's
 * topScene(). focus() blurs the previous holder before claiming focus, and clearFocus() gives up
 * focus only when this object holds it. Both calls do nothing when there is no current window or
 * no focus state.
 */
package com.live.joystick.core;

import java.util.List;

public abstract class Focusable {

    public abstract boolean isFocusable();

    protected abstract void onFocus();

    protected abstract void onBlur();

    public void clearFocus() {
        RenderWindow win = RenderWindow.currentWindow();
        if (win == null) return; // no current window

        FocusState focusState = win.topScene();
        if (focusState == null) return; // no focus state

        if (focusState.focused == this) {
            focusState.focused = null;
            onBlur();
        }
    }

    public void focus() {
        if (!isFocusable()) return; // not focusable

        RenderWindow win = RenderWindow.currentWindow();
        if (win == null) return; // no current window

        FocusState focusState = win.topScene();
        if (focusState != null) {
            // Focusing the object that already holds focus skips onBlur but still calls onFocus
            // again.
            if (focusState.focused != this && focusState.focused != null) focusState.focused.onBlur();
            focusState.focused = this;
            onFocus();
        }
    }

    public abstract boolean hitTest(Pointer pointer);

    abstract void collectHits(List<Focusable> hits, Pointer pointer);

}
