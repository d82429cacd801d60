package com.ixnoria.live.analytics;

import com.ixnoria.stats.analytics.tracker.StatsTracker;

/** The app's own analytics: events go to the stats report (com.ixnoria.stats). */
public class AnalyticsTracker {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void trackEvent(String event) {
        StatsTracker.getInstance().trackEvent(event);
    }
}
