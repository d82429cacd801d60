/*
 * Signs in as a host and checks that the home screen's plaza lists the other host with the age
 * level with the name. It then hosts the square screen in the container and checks that its nested
 * member list has a row starting with the plain user's name. With no other hosts, the plaza must
 * switch its multi-state view to the empty state.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;
import com.ixnoria.live.ui.anchor.fragment.OnlinePlazaFragment;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.square.SquareFragment;
import com.ixnoria.live.ui.square.fragment.NoVIPSquareFragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A host's home is the plaza (square/anchorList), its ages beside the names, and the square lists the members (square/list). */
@RunWith(RobolectricTestRunner.class)
public class PlazaAndSquareTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void plazaListsHostsAndSquareListsMembers() throws Exception {
        // Mia is the other host the plaza should show; Tom, type 1, is the member the square
        // should list.
        support.user("Mia", 5, 0);
        support.user("Tom", 1, 0);
        support.signIn(support.user("Ann", 5, 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The plaza is nested inside the home screen, so FeedTestSupport.fragment searches the
        // child fragment managers to reach it.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, OnlinePlazaFragment.class) != null);
        RecyclerView plaza = FeedTestSupport.filledList(FeedTestSupport.fragment(home, OnlinePlazaFragment.class), R.id.recycler);
        View mia = FeedTestSupport.row(plaza, R.id.tv_name);
        assertEquals("Mia", FeedTestSupport.text(mia, R.id.tv_name));
        assertEquals(mia.findViewById(R.id.tv_name).getTop(), mia.findViewById(R.id.tv_age).getTop());   // the age on the name's row

        FragmentActivity square = FeedTestSupport.host(SquareFragment.class, null);
        // The square screen shows its list through a nested NoVIPSquareFragment, which must exist
        // before its list can be awaited.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(square, NoVIPSquareFragment.class) != null);
        RecyclerView members = FeedTestSupport.filledList(FeedTestSupport.fragment(square, NoVIPSquareFragment.class), R.id.recycler);
        assertTrue(FeedTestSupport.text(FeedTestSupport.row(members, R.id.tv_content), R.id.tv_content).startsWith("Tom"));
    }

    @Test
    public void plazaWithNoHostsShowsTheEmptyState() throws Exception {
        support.signIn(support.user("Ann", 5, 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both conditions are needed because the state view is looked up only once, below, from
        // the fragment's view.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, OnlinePlazaFragment.class) != null
                && FeedTestSupport.fragment(home, OnlinePlazaFragment.class).getView() != null);
        MultiStateView states = FeedTestSupport.fragment(home, OnlinePlazaFragment.class).getView().findViewById(R.id.multi_view);
        FeedTestSupport.await(() -> states.getView(2).getVisibility() == View.VISIBLE);   // the empty state, not a blank list
    }
}
