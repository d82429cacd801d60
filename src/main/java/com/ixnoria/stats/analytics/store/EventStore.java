/*
 * Holds the events not yet reported in one in-memory list, in insertion order. Every method
 * synchronizes on the single instance, and the getters return copies, so callers can iterate while
 * other threads add events.
 */
package com.ixnoria.stats.analytics.store;

import com.ixnoria.stats.analytics.bean.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/** The events waiting to be reported, oldest first. */
public final class EventStore {
    private static final EventStore instance = new EventStore();
    private final List<AnalyticsEvent> events = new ArrayList<>();

    public static EventStore getInstance() {
        return instance;
    }

    public synchronized void addEvent(AnalyticsEvent event) {
        events.add(event);
    }

    public synchronized List<AnalyticsEvent> getAllEvents() {
        return new ArrayList<>(events);
    }

    /** The oldest {@code limit} events. */
    public synchronized List<AnalyticsEvent> getEvents(int limit) {
        // For example, with 5 waiting events and a limit of 20, min gives 5 and all five are
        // returned; with no events the result is empty.
        return new ArrayList<>(events.subList(0, Math.min(limit, events.size())));
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    public synchronized void removeEvents(List<AnalyticsEvent> sent) {
        // Matches by equals, which AnalyticsEvent does not override. Only the very objects
        // returned by the getters are removed, and events added in the meantime stay.
        events.removeAll(sent);
    }
}
