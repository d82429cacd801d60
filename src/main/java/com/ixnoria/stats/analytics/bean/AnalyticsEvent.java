package com.ixnoria.stats.analytics.bean;

import java.io.Serializable;
import java.util.Map;

/** One tracked event: its name, when it happened (ms) and its parameters. */
public class AnalyticsEvent implements Serializable {
    private final String event;
    private final long time;
    private final Map<String, ?> params;

    /**
     * params may be null, as trackEvent(String) passes. The map is kept as given, not copied.
     */
    public AnalyticsEvent(String event, long time, Map<String, ?> params) {
        this.event = event;
        this.time = time;
        this.params = params;
    }

    public String getEvent() {
        return event;
    }
}
