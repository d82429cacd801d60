/*
 * Exercises the rank screen against the local API server plus a local IM server whose gift sink
 * books chat gifts through FeedApi.chatGift into the same store. One test sends a gift from a
 * profile and checks the sender's diamonds and that the receiver tops the charmers. The others
 * seed three gifted hosts with giftPodium, sign in as a host and check the podium order, its
 * layout above the bottom row, and that pull to refresh reloads it. tearDown logs the IM client
 * out and stops the IM server after each test.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.im.IMClient;
import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.rank.CharmersDailyFragment;
import com.ixnoria.live.ui.rank.RankActivity;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rank screen: a VIP member sees the charmers first, and a gift sent from a profile (a chat gift,
 * through the IM server) is charged and puts its receiver on the podium; the podium reads first, second, third, above
 * a host's own row.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        // JUnit 4 runs the FeedTestSupport rule around @Before methods, so support.server already
        // exists when its store is read here.
        im = ImServer.start();
        FeedApi feed = new FeedApi(support.server.store);
        im.setGiftSink((from, to, gift) -> feed.chatGift(from, to, gift.getGiftId(), gift.getNum()));
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        im.stop();
    }

    @Test
    public void profileGiftPutsReceiverOnTheCharmersPodium() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The home screen connects the IM client, and the chat gift needs the socket up before the
        // profile sends it.
        FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());

        Intent intent = DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), mia.getLong("userId"), 1000);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        FeedTestSupport.await(() -> details.findViewById(R.id.img_gift).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.img_gift).performClick();
        FeedTestSupport.await(() -> findShown(details, R.id.gift_bottom_send) != null);
        // Send takes the first gift once the list (gift/all/list) is in, and asks to confirm.
        FeedTestSupport.await(() -> findShown(details, R.id.tv_ok) != null
                || !findShown(details, R.id.gift_bottom_send).performClick());
        // The wait above clicks send on each poll; performClick returns true when a listener ran,
        // so the negation keeps polling until the confirm button tv_ok shows.
        findShown(details, R.id.tv_ok).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("giftSent").isEmpty());
        // FeedTestSupport.user gives every user 500 diamonds, and the first gift is expected to
        // cost 19, leaving 481.
        assertEquals(500 - 19, tom.getInt("diamond"));

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        FeedTestSupport.await(() -> {
            TextView first = rank.findViewById(R.id.jin_name);
            return first != null && "Mia".contentEquals(first.getText());
        });
    }

    @Test
    public void podiumInRankOrderAboveOwnRow() throws Exception {
        giftPodium();
        // Tom signs in after the gifts were booked, and as a type 5 host rather than a member.
        support.signIn(support.user("Tom", 5, 0));   // a host: the own row shows
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // A top of the bronze block above zero shows the podium has been laid out, so the position
        // checks below compare real coordinates.
        FeedTestSupport.await(() -> "Mia".equals(podiumText(rank, R.id.tong_name))
                && FeedTestSupport.fragment(rank, CharmersDailyFragment.class).getView().findViewById(R.id.ll_tong).getTop() > 0);
        View charmers = FeedTestSupport.fragment(rank, CharmersDailyFragment.class).getView();
        assertEquals("Dewi", ((TextView) charmers.findViewById(R.id.yin_name)).getText().toString());
        assertTrue(charmers.findViewById(R.id.ll_jin).getTop() < charmers.findViewById(R.id.ll_yin).getTop());
        assertTrue(charmers.findViewById(R.id.ll_yin).getTop() < charmers.findViewById(R.id.ll_tong).getTop());
        // The refreshable list must end at or above the top of rl_bottom, so the bottom row never
        // covers it.
        assertTrue(charmers.findViewById(R.id.refresh).getBottom() <= charmers.findViewById(R.id.rl_bottom).getTop());
    }

    @Test
    public void pullToRefreshRedrawsThePodium() throws Exception {
        FeedApi feed = giftPodium();
        support.signIn(support.user("Tom", 5, 0));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        FeedTestSupport.await(() -> "Kavya".equals(podiumText(rank, R.id.jin_name)));
        View charmers = FeedTestSupport.fragment(rank, CharmersDailyFragment.class).getView();

        // Zara gets 5 as the fourth argument, with the same gift and price, against Kavya's 3, so
        // after the reload she takes first place and Kavya moves to second.
        feed.recordGift(1, support.user("Zara", 5, 0).getLong("userId"), "1", 5, 19);
        SwipeRefreshLayout refresh = charmers.findViewById(R.id.refresh);
        // Setting refreshing first and then calling the layout's private mListener directly acts
        // as the pull gesture; the wait then holds until the fragment's reload turns refreshing
        // off.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        FeedTestSupport.await(() -> !refresh.isRefreshing());
        assertEquals("Zara", ((TextView) charmers.findViewById(R.id.jin_name)).getText().toString());
        assertEquals("Kavya", ((TextView) charmers.findViewById(R.id.yin_name)).getText().toString());
    }

    /** The text of the daily charmers' podium view {@code id}, or null until the list and its podium are in. */
    private static String podiumText(RankActivity rank, int id) {
        CharmersDailyFragment charmers = FeedTestSupport.fragment(rank, CharmersDailyFragment.class);
        // Null is returned while the fragment or its view is missing, so the await conditions can
        // simply compare the result with a name.
        TextView text = charmers == null || charmers.getView() == null ? null : charmers.getView().findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Kavya, Dewi and Mia are sent gifts in that rank order; returns the feed to send more. */
    private FeedApi giftPodium() {
        FeedApi feed = new FeedApi(support.server.store);
        String[] podium = {"Kavya", "Dewi", "Mia"};
        for (int i = 0; i < podium.length; i++) {
            // The fourth argument falls 3, 2, 1 as i rises, which gives Kavya, Dewi and Mia the
            // podium order of the array.
            feed.recordGift(1, support.user(podium[i], 5, 0).getLong("userId"), "1", 3 - i, 19);
        }
        return feed;
    }

    /** The view {@code id} in one of the activity's dialogs. */
    private static View findShown(DetailsActivity activity, int id) {
        // The dialogs here are fragments of the activity, so the first fragment whose view
        // contains id supplies the view, or null when none does.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(id) != null)
                .<View>map(f -> f.getView().findViewById(id)).findFirst().orElse(null);
    }
}
