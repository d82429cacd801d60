package com.live.joystick.core;

/**
 * Single-method callback with no arguments.
 */
public interface Callback2 {
    public void call();
}
