package com.ixnoria.stats;

import android.app.Application;
import android.content.Context;

import com.ixnoria.stats.analytics.listener.AnalyticsFailListener;
import com.ixnoria.stats.analytics.util.AnalyticsReporter;

/**
 * The stats module: events tracked through StatsTracker are kept in the EventStore and sent in
 * batches of {@link #getEventLimit()} to the report service (/api/v3/report); {@link #flush()}
 * sends what is waiting at once.
 */
public final class StatsManager {
    private static final StatsManager instance = new StatsManager();
    /**
     * E.g. the 20th waiting event makes StatsTracker send a report.
     */
    private static final int EVENT_LIMIT = 20;

    private Context context;
    private boolean debug;
    private AnalyticsFailListener failListener;

    public static StatsManager getInstance() {
        return instance;
    }

    /**
     * The application context outlives screens. Until init runs the context is null and nothing is
     * sent.
     */
    public void init(Application application, boolean debug) {
        this.context = application.getApplicationContext();
        this.debug = debug;
    }

    public void setErrorListener(AnalyticsFailListener listener) {
        // Only stored here; readers get it through getFailListener.
        this.failListener = listener;
    }

    public AnalyticsFailListener getFailListener() {
        return failListener;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    /** How many events one report carries, and how many waiting events start a report. */
    public int getEventLimit() {
        return EVENT_LIMIT;
    }

    /** Sends the waiting events now. */
    public void flush() {
        // Before init this does nothing, and the events stay in EventStore.
        if (context != null) {
            AnalyticsReporter.getInstance().sendEvents();
        }
    }
}
