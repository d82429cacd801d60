/*
 * Seeds one announcement with a title and a jump link, opens the announcement screen, waits for
 * its list to fill, lays it out and checks the row's title. Tapping the row must start a view
 * intent for the link, whose host the app rewrites to the longer form asserted at the end.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.announcement.AnnouncementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Announcements from message/list; a tap opens the announcement's link. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void listsAnnouncementsAndOpensLink() throws Exception {
        support.signIn(support.user("Tom", 1, 0));
        support.server.store.list("announcement").add(new Record().with("id", 1).with("title", "New gifts")
                .with("content", "Try them").with("jumpLink", "https://t.me/notice").with("ctime", 1L));

        AnnouncementActivity screen = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The adapter fills after the server answers, so the test waits for at least one item
        // before laying out.
        FeedTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measure specs of 0 mean unspecified with no size; the layout then fixes a 1080 by 1920
        // box so rows get bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("New gifts", FeedTestSupport.text(FeedTestSupport.row(list, R.id.tv_text_title), R.id.tv_text_title));

        FeedTestSupport.row(list, R.id.tv_text_title).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://telegram.me/notice", opened.getDataString());
    }
}
