package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab shows the user of the server: name, age and balances. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("age", 27).with("coin", 345).with("diamond", 12));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void showsTheUser() throws Exception {
        me.user.put("coin", 346);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        await(() -> "346".equals(((TextView) tab.findViewById(R.id.tv_coin_cont)).getText().toString()));
        assertEquals("Anna", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(",27", ((TextView) tab.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("12", ((TextView) tab.findViewById(R.id.tv_diamond_cont)).getText().toString());
    }
}
