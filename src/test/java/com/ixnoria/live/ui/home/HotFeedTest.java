/*
 * Drives the home screen under Robolectric against the server held by the FeedTestSupport rule,
 * which each test seeds with users and a signed-in member before it builds HomeActivity. Each test
 * waits with FeedTestSupport.await for a fragment or a filled list, acts through real clicks, and
 * checks both what the screen shows and what the server's store recorded. The hi test also starts
 * an IM server, points the app at it and must log out and stop it at the end. wrapperPassesMovesOn
 * needs no seeded data.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClient;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

import com.ixnoria.live.R;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.MaxRecyclerAdapter;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PayGuideDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.adapter.HomeDefaultAdapter;
import com.ixnoria.live.ui.home.fragment.HomeFragment;
import com.ixnoria.live.ui.home.fragment.HotFragment;
import com.ixnoria.live.ui.home.fragment.HotTabFragment;
import com.ixnoria.live.ui.home.fragment.LocationFragment;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.server.im.ImServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The home tab: the hot feed of the first country comes from feed/hotList, and a like follows the host and marks only its
 * card; a non-VIP member's hi over the day's limit shows the pay guide; a VIP-only country sends a member to the VIP
 * screen; nearby lists the nearest users first.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFeedTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    /** The list in the ads' wrapper (MaxRecyclerAdapter, on with a hot ad rate): a like marks only the tapped card. */
    @Test
    public void hotFeedShowsHostsAndLikeFollows() throws Exception {
        support.user("Sana", 5, 0);
        // Only Mia's record is kept, because her card is the one liked and her userId is what the
        // follow must point at.
        Record host = support.user("Mia", 5, 0);
        support.user("Ravi", 5, 0);
        Record me = support.signIn(support.user("Tom", 1, 0));
        // Set before the activity is built, so the hot list is wrapped in the ads adapter from its
        // first layout.
        UserManager.getInstance().setAdNativeHotRate(100);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotFragment.class) != null);
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);
        // Row 1 is tapped rather than row 0, so the check at the end can tell whether the mark
        // landed on the wrong card.
        View row = list.getChildAt(1);
        assertEquals("Mia", FeedTestSupport.text(row, R.id.tv_name));

        row.findViewById(R.id.img_like).performClick();
        // The follow is written by the server asynchronously, so the test polls until it appears
        // before reading its first record.
        FeedTestSupport.await(() -> !support.server.store.list("follow").isEmpty());
        Record follow = support.server.store.list("follow").get(0);
        assertEquals(me.getLong("userId"), follow.getLong("userId"));
        assertEquals(host.getLong("userId"), follow.getLong("concernUserId"));
        FeedTestSupport.await(() -> likeIcon(row) == R.drawable.icon_side_like_s);   // the like animation ended
        FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);   // laid out again
        assertSame(row, list.getChildAt(1));   // the animated card still shows Mia, not another host
        // The untapped card at row 0 must keep the unliked icon; if the like refreshed every row,
        // this would fail.
        assertEquals(R.drawable.icon_side_unlike_s, likeIcon(list.getChildAt(0)));
    }

    /** A move in the hosts' list under the ads' wrapper is passed on to the list on screen. */
    @Test
    public void wrapperPassesMovesOn() {
        HomeDefaultAdapter hosts = new HomeDefaultAdapter(0);
        MaxRecyclerAdapter wrapper = new MaxRecyclerAdapter(Robolectric.buildActivity(Activity.class).setup().get(), hosts, AdKeys.hotNativeKey);
        // Both slots start at -1, so if the wrapper never forwards the move the assert sees -1 and
        // fails.
        int[] moved = {-1, -1};
        // The observer is registered on the wrapper, not on the hosts' adapter, so it only fires
        // if the wrapper passes the inner adapter's event on.
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                moved[0] = from;
                moved[1] = to;
            }
        });
        // Moving item 0 to 1 on the inner adapter should reach the observer with the same
        // positions, since this test expects no offset for ads.
        hosts.notifyItemMoved(0, 1);
        assertArrayEquals(new int[]{0, 1}, moved);
    }

    /**
     * Reads, through the Robolectric shadow, the resource id that the like button's current
     * drawable was created from, so it can be compared with R.drawable ids.
     */
    private static int likeIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId();
    }

    /** With a day's limit of 2, a non-VIP member's third hi shows the pay guide and sends nothing; once a VIP it is sent. */
    @Test
    public void thirdHiOverTheDayLimitShowsPayGuide() throws Exception {
        support.user("Sana", 5, 0);
        support.user("Mia", 5, 0);
        support.user("Ravi", 5, 0);
        Record me = support.signIn(support.user("Tom", 1, 0));
        // A limit of 2 makes the hi on row 2 the first one over it.
        UserManager.getInstance().setSayHiUpperLimitFrequency(2);
        ImServer im = ImServer.start();
        // Each hi the IM server receives is handed to FeedApi, which records it in the store's
        // sayHi list that the test counts.
        im.setHiSink(new FeedApi(support.server.store)::sayHi);
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        // The finally block logs out and stops the IM server even when an assert fails, so a later
        // test does not meet a leftover connection.
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // A hi needs the IM socket, so the test waits for the connection as well as for the
            // hot fragment.
            FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected() && FeedTestSupport.fragment(home, HotFragment.class) != null);
            RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);
            List<Record> hi = support.server.store.list("sayHi");
            for (int i = 0; i < 2; i++) {
                list.getChildAt(i).findViewById(R.id.img_hi).performClick();
                // A fresh local is needed because the lambda below may only capture an effectively
                // final value, and i changes each pass.
                int sent = i + 1;
                FeedTestSupport.await(() -> hi.size() == sent);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));   // the hi's animation, which holds off the next hi
            }

            // Third hi, on a card not yet greeted: with two sent today it must hit the limit.
            list.getChildAt(2).findViewById(R.id.img_hi).performClick();
            FeedTestSupport.await(() -> FeedTestSupport.fragment(home, PayGuideDialog.class) != null);
            FeedTestSupport.fragment(home, PayGuideDialog.class).getView().findViewById(R.id.tv_ok).performClick();
            assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Still 2, so the refused hi reached neither the IM server nor the store.
            assertEquals(2, hi.size());

            // Signs Tom in again with membership 1; the same row's hi must now go through.
            support.signIn(me.with("membership", 1));
            list.getChildAt(2).findViewById(R.id.img_hi).performClick();
            FeedTestSupport.await(() -> hi.size() == 3);
        } finally {
            IMClient.getInstance().logout();
            im.stop();
        }
    }

    /**
     * A VIP-only country tab must show its empty state without a network error toast and open the
     * subscription screen.
     */
    @Test
    public void vipCountryOpensVipScreenWithoutNetworkError() throws Exception {
        support.signIn(support.user("Tom", 1, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The countries' pager gets its adapter only after the tab data arrives, so both the
        // fragment and the adapter are awaited.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotTabFragment.class) != null
                && ((ViewPager) FeedTestSupport.fragment(home, HotTabFragment.class).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager countries = FeedTestSupport.fragment(home, HotTabFragment.class).getView().findViewById(R.id.view_pager);
        countries.setCurrentItem(2);   // the tab of Indonesia, for VIPs only
        MultiStateView state = ((FragmentPagerAdapter) countries.getAdapter()).getItem(2).getView().findViewById(R.id.multi_view);
        // Waits for either of the two outcomes, so the assert below can tell empty from error
        // instead of timing out on the wrong one.
        FeedTestSupport.await(() -> state.getView(1).getVisibility() == View.VISIBLE || state.getView(2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, state.getView(2).getVisibility());   // empty, not the network error
        assertNull(ShadowToast.getLatestToast());
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        FeedTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The nearby tab orders users by distance from the signed-in member and shows the nearest
     * one's distance.
     */
    @Test
    public void nearbyListsTheNearestFirst() throws Exception {
        support.user("Mia", 5, 0).with("latitude", 28.70).with("longitude", 77.10);   // Delhi's north
        support.user("Ravi", 1, 0).with("latitude", 19.08).with("longitude", 72.88);   // Mumbai
        support.signIn(support.user("Tom", 1, 0).with("latitude", 28.61).with("longitude", 77.21));   // Delhi
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HomeFragment.class) != null);
        ((ViewPager) FeedTestSupport.fragment(home, HomeFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(home, LocationFragment.class), R.id.recycler);
        assertEquals("Mia", FeedTestSupport.text(list.getChildAt(0), R.id.tv_name));
        // The great-circle distance between Tom's and Mia's coordinates is about 14.7 km: 0.09° of
        // latitude is about 10.0 km, and 0.11° of longitude at about 28.6° north is about 10.7 km,
        // which combine to about 14.7 km.
        assertEquals("14.7 km", FeedTestSupport.text(list.getChildAt(0), R.id.tv_location));
        // Ravi is more than 1000 km away, so he comes second.
        assertEquals("Ravi", FeedTestSupport.text(list.getChildAt(1), R.id.tv_name));
    }
}
