/*
 * Each test starts a local ApiServer, points the event URL at it and initialises StatsManager
 * before tracking anything. The test tracks one event fewer than the batch limit and checks that
 * nothing was sent. It then tracks one more event and polls until the store drains.
 */
package com.ixnoria.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.stats.analytics.store.EventStore;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Tracked events wait in the store until a batch is full, then reach the report service. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        UserManager.getInstance().setEventUrl(server.baseUrl());
        StatsManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fullBatchIsReported() throws Exception {
        int limit = StatsManager.getInstance().getEventLimit();
        for (int i = 1; i < limit; i++) {
            StatsTracker.getInstance().track("tab_click");
        }
        assertEquals(0, server.store.list("events").size());
        // The trailing spaces are deliberate. The check below expects the reported name without
        // them.
        StatsTracker.getInstance().track("hot_gems_click  ");
        // Polls for up to about 3 s: at most 300 rounds, each sleeping 10 ms and advancing the
        // main looper 10 ms. It stops as soon as the store is empty.
        for (int i = 0; i < 300 && EventStore.getInstance().getEventCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(limit, server.store.list("events").size());
        // The last tracked event sits at index limit - 1, so the check also relies on the server
        // keeping arrival order.
        assertEquals("hot_gems_click", server.store.list("events").get(limit - 1).get("event"));
        assertEquals(0, EventStore.getInstance().getEventCount());
    }
}
