package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.message.IMConvListFragment;
import com.ixnoria.live.widget.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen: the bottom bar switches the tabs, and a link's action opens its tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        UserManager.getInstance().setApiUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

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
    public void tabsAndLinkActions() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] navs = {R.id.nav_home, R.id.nav_live, R.id.nav_story, R.id.nav_party, R.id.nav_message, R.id.nav_me};
        for (int i = 0; i < navs.length; i++) {
            home.findViewById(navs[i]).performClick();
            assertEquals(i, ((NoScrollViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
            assertTrue(home.findViewById(navs[i]).isSelected());
        }
        assertTrue(current(home) instanceof MeFragment);

        HomeActivity chat = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), "chat")).setup().get();
        assertTrue(current(chat) instanceof IMConvListFragment);
    }
}
