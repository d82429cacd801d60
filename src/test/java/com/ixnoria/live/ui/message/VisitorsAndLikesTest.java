/*
 * Checks that the "who viewed me" and "who liked me" screens each show the other user. A local API
 * server is started, and two users, a session and one view and one follow record are put in its
 * store. The client is pointed at that server, and each screen is built with Robolectric and
 * polled until its list fills. The server is stopped after the test.
 */
package com.ixnoria.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.bean.UserDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who viewed me and who liked me: each list shows the other user from the server. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsAndLikesTest {
    /**
     * Created inside the test and stopped in tearDown.
     */
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the list's adapter for up to 10 seconds, running the main looper and sleeping 20 ms
     * each round, and fails with "timed out" if no rows come.
     */
    private static BaseQuickAdapter<?, ?> shown(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        long end = System.currentTimeMillis() + 10000;
        while (((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the main looper delivers the server response that was posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void visitorsAndLikesListTheOtherUser() throws Exception {
        server = new ApiServer().start();
        // The client sends its requests to this test's server.
        UserManager.getInstance().setApiUrl(server.baseUrl());
        Record me = server.store.createUser(3, "device-a", new Record().with("userName", "Anna"));
        Record bob = server.store.createUser(3, "device-b", new Record().with("userName", "Bob"));
        UserManager.getInstance().setToken(server.store.openSession(me.getLong("userId")));
        // The stored user info carries only Anna's id, parsed from JSON by Gson.
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":" + me.getLong("userId") + "}", UserDetail.class));
        // Bob viewed Anna, which SeeMeActivity shows.
        server.store.list("profileViews").add(new Record().with("userId", bob.getLong("userId"))
                .with("viewedId", me.getLong("userId")).with("time", 1L));
        // Bob follows Anna, which FollowMeActivity shows.
        server.store.list("follow").add(new Record().with("userId", bob.getLong("userId"))
                .with("concernUserId", me.getLong("userId")));

        Activity visitors = Robolectric.buildActivity(SeeMeActivity.class).setup().get();
        assertEquals("Bob", ((SeeMeResponse.ViewMeUser) shown(visitors).getData().get(0)).getUserName());

        Activity likes = Robolectric.buildActivity(FollowMeActivity.class).setup().get();
        assertEquals("Bob", ((FollowMeResponse.FollowMe) shown(likes).getData().get(0)).getUserName());
    }
}
