/*
 * Abstract base that declares package-private begin and end hooks.
 */
package com.live.joystick.core;

public abstract class Stage {

    abstract void begin();

    abstract void end();
}
