/*
 * Declares a single no-argument, no-result action for callers to invoke.
 */
package com.live.joystick.core;

public interface Callback {
    public void call();
}
