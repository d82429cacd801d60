/*
 * Keeps a process-wide map from event name to handlers and delivers events to them by name.
 * register and unregister reject null or empty names and null handlers with a log line. dispatch
 * calls each handler of the name synchronously on the caller's thread, passing the event name and
 * data. The map is static, so registrations last until they are unregistered or clear() is called.
 */
package com.live.game.event;

import com.cloud.im.util.LogUtils;
import com.live.joystick.log.Log2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventBus {
    /**
     * Handler sets are CopyOnWriteArraySet, so dispatch iterates a snapshot: handlers may
     * unregister during an event, and ones added meanwhile are first called on the next dispatch.
     */
    private static Map<String, Set<EventHandler>> handlers = new ConcurrentHashMap<>();

    public static void register(String eventName, EventHandler handler) {
        if (eventName == null || eventName.equals("")) {
            Log2.error("EventDispatcher", "registering empty EventName");
            return;
        }
        if (handler == null) {
            Log2.error("EventDispatcher", "registering with null EventHandler");
            return;
        }
        Set<EventHandler> handlerSet = handlers.get(eventName);
        if (handlerSet == null) {
            handlerSet = new CopyOnWriteArraySet<>();
            handlers.put(eventName, handlerSet);
        }
        // A duplicate registration is logged and ignored, so a handler runs at most once per
        // dispatch.
        if (handlerSet.contains(handler)) {
            Log2.warn("EventDispatcher", "registering event", eventName, "with same EventHandler", handler,
                    " more than once!");
            return;
        }
        handlerSet.add(handler);
    }

    public static void unregister(String eventName, EventHandler handler) {
        if (eventName == null || eventName.equals("")) {
            Log2.error("EventDispatcher", "unregistering empty EventName");
            return;
        }
        if (handler == null) {
            Log2.error("EventDispatcher", "unregistering null EventHandler");
            return;
        }
        Set<EventHandler> handlerSet = handlers.get(eventName);
        if (handlerSet == null) {
            Log2.error("EventDispatcher", "unregistering EventName", eventName, " which have not been registered yet");
            return;
        }
        if (!handlerSet.contains(handler)) {
            Log2.error("EventDispatcher", "unregistering EventHandler", handler, "which is not registered with event",
                    eventName);
            return;
        }
        // An emptied set stays in the map; dispatch treats it as having no handlers.
        handlerSet.remove(handler);
    }

    public static void dispatch(String eventName, Object... data) {
        if (eventName == null || eventName.equals("")) {
            Log2.warn("EventDispatcher", "dispatching empty EventName");
            return;
        }
        LogUtils.debug("game dispatcher"," dispatchEvent: " + eventName);

        Set<EventHandler> handlerSet = handlers.get(eventName);
        if (handlerSet == null || handlerSet.size() == 0) {
            return;
        }
        // Handlers run in registration order; an exception from one propagates and skips the rest.
        for (EventHandler handler : handlerSet) {
            handler.onEvent(eventName, data);
        }
    }

    public static void clear() {
        handlers.clear();
    }
}
