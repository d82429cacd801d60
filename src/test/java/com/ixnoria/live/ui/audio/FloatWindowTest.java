/*
 * Drives Robolectric lifecycle steps by hand to check that leaving a room with back keeps a
 * floating view, and that tapping it restarts the same room. The list screen sits paused under the
 * room, the room is backed out, the list resumes and the room is destroyed, in the order Android
 * runs them. After that the float view must exist, its click must start the room screen for room
 * 7, and the view must then be gone.
 */
package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.home.FeedTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Back in a room keeps it in a floating view over the app; tapping the view returns to the room. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void roomLeftByBackFloatsAndTapReturns() throws Exception {
        // Overlay permission is granted up front, since a floating view drawn over the app needs
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        Record me = support.signIn(support.user("Tom", 1, 1));
        support.server.store.list("voiceRoom").add(new Record().with("id", 7L).with("userId", me.getLong("userId"))
                .with("name", "Room").with("topicType", 2).with("roomType", 1).with("expire", System.currentTimeMillis() + 3600_000L));
        ActivityController<AudioListActivity> list = Robolectric.buildActivity(AudioListActivity.class).setup().pause();
        ActivityController<AudioRoomActivity> room = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), 7, 1)).setup();
        // Waiting for the shown name makes sure the room has loaded before back is pressed.
        FeedTestSupport.await(() -> "Room".equals(room.get().mBinding.tvName.getText().toString()));

        room.get().onBackPressed();
        assertTrue(room.get().isFinishing());
        room.pause();
        list.resume();
        room.stop().destroy();
        View floatView = FloatViewManager.getInstance().getFloatView();
        assertNotNull(floatView);

        floatView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("room_id", 0));
        // The tap both starts the room and removes the float view, so the manager holds none.
        assertNull(FloatViewManager.getInstance().getFloatView());
    }
}
