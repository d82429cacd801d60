package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.base.recyclerview.view.MultiStateView;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.HomeFragment;
import com.ixnoria.live.ui.home.fragment.HotFragment;
import com.ixnoria.live.ui.home.fragment.HotTabFragment;
import com.ixnoria.live.ui.home.fragment.LocationFragment;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab: the hot feed of the first country comes from feed/hotList, and a like follows the host and marks only its
 * card; a VIP-only country sends a member to the VIP screen; nearby lists the nearest users first.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFeedTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    /** The list in the ads' wrapper (MaxRecyclerAdapter, on with a hot ad rate): a like marks only the tapped card. */
    @Test
    public void hotFeedShowsHostsAndLikeFollows() throws Exception {
        support.user("Sana", 5, 0);
        Record host = support.user("Mia", 5, 0);
        support.user("Ravi", 5, 0);
        Record me = support.signIn(support.user("Tom", 1, 0));
        UserManager.getInstance().setAdNativeHotRate(100);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotFragment.class) != null);
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);
        View row = list.getChildAt(1);
        assertEquals("Mia", FeedTestSupport.text(row, R.id.tv_name));

        row.findViewById(R.id.img_like).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("follow").isEmpty());
        Record follow = support.server.store.list("follow").get(0);
        assertEquals(me.getLong("userId"), follow.getLong("userId"));
        assertEquals(host.getLong("userId"), follow.getLong("concernUserId"));
        FeedTestSupport.await(() -> likeIcon(row) == R.drawable.icon_side_like_s);   // the like animation ended
        FeedTestSupport.filledList(FeedTestSupport.fragment(home, HotFragment.class), R.id.recycler);   // laid out again
        assertSame(row, list.getChildAt(1));   // the animated card still shows Mia, not another host
        assertEquals(R.drawable.icon_side_unlike_s, likeIcon(list.getChildAt(0)));
    }

    private static int likeIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vipCountryOpensVipScreenWithoutNetworkError() throws Exception {
        support.signIn(support.user("Tom", 1, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotTabFragment.class) != null
                && ((ViewPager) FeedTestSupport.fragment(home, HotTabFragment.class).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager countries = FeedTestSupport.fragment(home, HotTabFragment.class).getView().findViewById(R.id.view_pager);
        countries.setCurrentItem(2);   // the tab of Indonesia, for VIPs only
        MultiStateView state = ((FragmentPagerAdapter) countries.getAdapter()).getItem(2).getView().findViewById(R.id.multi_view);
        FeedTestSupport.await(() -> state.getView(1).getVisibility() == View.VISIBLE || state.getView(2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, state.getView(2).getVisibility());   // empty, not the network error
        assertNull(ShadowToast.getLatestToast());
        FeedTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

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
        assertEquals("14.7 km", FeedTestSupport.text(list.getChildAt(0), R.id.tv_location));
        assertEquals("Ravi", FeedTestSupport.text(list.getChildAt(1), R.id.tv_name));
    }
}
