/*
 * Checks two host lists against the local API server. The first test checks the live tab, where
 * only a host flagged live appears. It then opens the goddess wall, hosted alone in the container
 * screen, where a sent gift should lift its receiver to the top row. The second test posts a
 * say-hi event on the EventBus and checks that it marks the wall's first data row.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.godgril.GodGirlFragment;
import com.ixnoria.live.ui.godgril.UserLiveFragment;
import com.ixnoria.live.ui.home.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live tab lists the hosts now live (streaming/feed); the goddess wall puts the most gifted host first. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndGoddessTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void liveHostsAndGoddessWall() throws Exception {
        // Ann is a host that is not flagged live, so the live list must leave her out.
        support.user("Ann", 5, 0);
        Record mia = support.user("Mia", 5, 0).with("live", true);
        Record tom = support.signIn(support.user("Tom", 1, 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_live).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, UserLiveFragment.class) != null);
        RecyclerView live = FeedTestSupport.filledList(FeedTestSupport.fragment(home, UserLiveFragment.class), R.id.recycler);
        // The name view may carry more text after a comma, so only the part before the first comma
        // is compared.
        assertEquals("Mia", FeedTestSupport.text(FeedTestSupport.row(live, R.id.tv_name), R.id.tv_name).split(",")[0]);

        // The gift goes straight through the API client as the signed-in Tom, with Mia as
        // receiver, before the wall is opened, so the wall's first load already counts it.
        ApiClient.getApi().sendGift("n", System.currentTimeMillis(), tom.getLong("userId"), mia.getLong("userId"), "1", 1, 0)
                .blockingFirst();
        FragmentActivity wall = FeedTestSupport.host(GodGirlFragment.class, null);
        RecyclerView goddesses = FeedTestSupport.filledList(FeedTestSupport.fragment(wall, GodGirlFragment.class), R.id.recycler);
        assertEquals("Mia", FeedTestSupport.text(FeedTestSupport.row(goddesses, R.id.tv_name), R.id.tv_name).split(",")[0]);
    }

    @Test
    public void hiSaidFromTheFirstGoddessDetailsMarksHer() throws Exception {
        long mia = support.user("Mia", 5, 0).getLong("userId");
        support.signIn(support.user("Tom", 1, 0));
        FragmentActivity wall = FeedTestSupport.host(GodGirlFragment.class, null);
        RecyclerView goddesses = FeedTestSupport.filledList(FeedTestSupport.fragment(wall, GodGirlFragment.class), R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goddesses.getAdapter();
        FeedTestSupport.await(() -> !adapter.getData().isEmpty());   // the header row may come first
        EventBus.getDefault().post(new HomeSayHiEvent(0, mia, null, 1003));   // as her details screen posts for the row clicked at 0
        // Index 0 of the adapter's data is Mia, the only host, which matches the position carried
        // in the posted event.
        AnchorJsonInfo first = (AnchorJsonInfo) adapter.getData().get(0);
        assertEquals(1, first.getIsSayHi());
    }
}
