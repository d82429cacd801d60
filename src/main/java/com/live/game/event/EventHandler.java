/*
 * Receives an event's name and data from EventBus.dispatch.
 */
package com.live.game.event;

public interface EventHandler {

    void onEvent(String eventName, Object... data);
}
