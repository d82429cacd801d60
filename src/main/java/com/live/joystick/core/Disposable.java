/*
 * Contract for objects that release their held resources when dispose is called.
 */
package com.live.joystick.core;

public interface Disposable {

    void dispose();
}
