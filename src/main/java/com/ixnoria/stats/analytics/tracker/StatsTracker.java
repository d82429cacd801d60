/*
 * Every track, log and trackEvent variant funnels into trackEvent(String, Map). That method trims
 * the name, stamps the event with the current time and appends it to the EventStore. When
 * StatsManager has a context and the store holds at least the event limit, it asks
 * AnalyticsReporter to send at once.
 */
package com.ixnoria.stats.analytics.tracker;

import com.ixnoria.stats.StatsManager;
import com.ixnoria.stats.analytics.bean.AnalyticsEvent;
import com.ixnoria.stats.analytics.store.EventStore;
import com.ixnoria.stats.analytics.util.AnalyticsReporter;

import java.util.Map;

/**
 * Records the app's events for the stats report; a full batch is sent at once (see
 * StatsManager).
 */
public final class StatsTracker {
    private static final StatsTracker instance = new StatsTracker();

    public static StatsTracker getInstance() {
        return instance;
    }

    public void trackEvent(String event, Map<String, ?> params) {
        EventStore.getInstance().addEvent(new AnalyticsEvent(event.trim(), System.currentTimeMillis(), params));
        // Before StatsManager.init there is no context, so events only pile up. With a limit of
        // 20, adding the 20th waiting event triggers a send, and so does every add made while 20
        // or more are waiting.
        if (StatsManager.getInstance().getContext() != null
                && EventStore.getInstance().getEventCount() >= StatsManager.getInstance().getEventLimit()) {
            AnalyticsReporter.getInstance().sendEvents();
        }
    }

    public void trackEvent(String event) {
        // Each variant without params passes null as the parameter map.
        trackEvent(event, null);
    }

    public void track(String event) {
        trackEvent(event, null);
    }

    public void logEvent(String event) {
        trackEvent(event, null);
    }

    public void logEvent(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public void logEventWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }
}
