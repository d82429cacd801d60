/*
 * Seeds two rooms of another user, one open for an hour and one that expired a second ago, then
 * opens the room list as a signed-in viewer. The voice fragment's list must show only the open
 * room, and tapping its row must start the room screen for room 501.
 */
package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.fragment.VoiceFragment;
import com.ixnoria.live.ui.home.FeedTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room list: open rooms of voiceroom/feed in the topic tabs; a tap enters the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void listShowsOpenRoomsAndEntersOne() throws Exception {
        Record bob = support.user("Bob", 1, 1);
        long now = System.currentTimeMillis();
        // Expiry is an absolute time in ms, and now + 3600_000 is one hour ahead, so room 501
        // counts as open.
        support.server.store.list("voiceRoom").add(new Record().with("id", 501L).with("userId", bob.getLong("userId"))
                .with("name", "Bob's room").with("topicType", 1).with("roomType", 1).with("expire", now + 3600_000L));
        // now - 1000 lies one second in the past, so room 502 is expected to be left out.
        support.server.store.list("voiceRoom").add(new Record().with("id", 502L).with("userId", bob.getLong("userId"))
                .with("name", "Closed").with("topicType", 1).with("roomType", 1).with("expire", now - 1000));
        support.signIn(support.user("Tom", 1, 1));
        AudioListActivity screen = Robolectric.buildActivity(AudioListActivity.class).setup().get();

        // The fragment is added asynchronously, so the test waits for it before reading its list.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(screen, VoiceFragment.class) != null);
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(screen, VoiceFragment.class), R.id.recycler);
        View row = FeedTestSupport.row(list, R.id.tv_name);
        assertEquals("Bob's room", FeedTestSupport.text(row, R.id.tv_name));
        // Counting the adapter's data rather than the visible rows shows the expired room was
        // dropped, not just scrolled out of view.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());   // the open room only

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("room_id", 0));
    }
}
