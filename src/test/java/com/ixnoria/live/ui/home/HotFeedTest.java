package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.HotFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the hot feed of the first country comes from feed/hotList, and a like follows the host. */
@RunWith(RobolectricTestRunner.class)
public class HotFeedTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void hotFeedShowsHostsAndLikeFollows() throws Exception {
        Record host = support.user("Mia", 5, 0);
        Record me = support.signIn(support.user("Tom", 1, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotFragment.class) != null);
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);
        View row = list.getChildAt(0);
        assertEquals("Mia", FeedTestSupport.text(row, R.id.tv_name));

        row.findViewById(R.id.img_like).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("follow").isEmpty());
        Record follow = support.server.store.list("follow").get(0);
        assertEquals(me.getLong("userId"), follow.getLong("userId"));
        assertEquals(host.getLong("userId"), follow.getLong("concernUserId"));
    }
}
