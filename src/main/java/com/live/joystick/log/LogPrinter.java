/*
 * Receives each finished log entry with its level, tag and text.
 */
package com.live.joystick.log;

public interface LogPrinter {
    void print(int level, String tag, String message);
}
