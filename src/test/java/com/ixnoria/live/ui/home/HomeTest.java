/*
 * Drives the home screen with Robolectric against the local API server that FeedTestSupport starts
 * for each test, signed in as a plain user. One test clicks each bottom-bar item in turn and
 * checks the pager position, the selected item and the resumed tab fragment, then starts the
 * screen from link actions. The other seeds a gift catalog and a downloadable file, then waits for
 * the file to land in the effects folder.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.util.FileUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.fragment.AudioFragment;
import com.ixnoria.live.ui.godgril.LiveFragment;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.HomeFragment;
import com.ixnoria.live.ui.home.fragment.HotFragment;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.message.MessageFragment;
import com.ixnoria.live.ui.shortvideo.fragment.ShortVideoFeedFragment;
import com.ixnoria.live.widget.NoScrollViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The home screen of a signed-in user: the bottom bar opens each tab, and a link's action opens its tab; the gift
 * effects are preloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Before
    public void startServer() throws Exception {
        // Anna is type 1 with membership 0, so she is neither a host nor a VIP; signing in here
        // stores the token before any screen is built.
        support.signIn(support.user("Anna", 1, 0));
        // One free country whose code IN matches the country FeedTestSupport.user gives every
        // user.
        support.server.store.list("country").add(new Record().with("countryId", 1).with("countryCode", "IN")
                .with("englishName", "India").with("free", true));
    }

    /**
     * Returns the first resumed fragment among the activity's top-level fragments, which is the
     * tab on show; the pager is read only to name its position in the failure message.
     */
    private static Fragment current(HomeActivity home) {
        NoScrollViewPager pager = home.findViewById(R.id.view_pager);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown at " + pager.getCurrentItem());
    }

    @Test
    public void tabsAndLinkActions() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first tab loads its nested HotFragment by itself, so waiting for it means the pager
        // and its tabs exist before any click.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(home, HotFragment.class) != null);
        // The two arrays run in parallel: entry i is both the bottom-bar item clicked and the tab
        // expected at pager position i.
        int[] navs = {R.id.nav_home, R.id.nav_live, R.id.nav_story, R.id.nav_party, R.id.nav_message, R.id.nav_me};
        Class<?>[] tabs = {HomeFragment.class, LiveFragment.class, ShortVideoFeedFragment.class, AudioFragment.class,
                MessageFragment.class, MeFragment.class};
        for (int i = 0; i < navs.length; i++) {
            home.findViewById(navs[i]).performClick();
            assertEquals(i, ((NoScrollViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
            assertTrue(home.findViewById(navs[i]).isSelected());
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(current(home)));
        }

        // A start intent carrying the chat action opens straight on the message tab, with no
        // click.
        HomeActivity chat = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), "chat")).setup().get();
        assertTrue(current(chat) instanceof MessageFragment);

        HomeActivity like = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), "like")).setup().get();
        assertEquals(1, ((ViewPager) current(like).getView().findViewById(R.id.viewpager)).getCurrentItem());   // who liked me
    }

    /** Signed in, the home screen preloads the gift effects that the server lists. */
    @Test
    public void giftEffectsArePreloaded() throws Exception {
        // The effect's URL points at the local server's files path, and the files record below
        // serves those four bytes there, so the download works without a network.
        String effect = support.server.baseUrl() + "files/rocket.svga";
        support.server.store.list("files").add(new Record().with("url", effect).with("bytes", "svga".getBytes()));
        support.server.store.list("giftCatalog").add(new Record().with("id", "9").with("name", "Rocket")
                .with("diamond", 999).with("giftType", 2).with("status", 1).with("effect", effect));
        // Only the set-up home screen is built; the wait below passes once exactly one file sits
        // in FileUtils.getNetResDir().
        Robolectric.buildActivity(HomeActivity.class).setup();
        // (The sync's counters live on in the JVM's other tests, so the file, not the kept version, is waited for.)
        FeedTestSupport.await(() -> new File(FileUtils.getNetResDir()).list() != null && new File(FileUtils.getNetResDir()).list().length == 1);
    }
}
