/*
 * Exercises the free-gem screens for a signed-in user holding 5 coins, set up by MeSupport, whose
 * server is stopped after each test. The video and lucky-panel tests tap a screen, wait with
 * MeSupport.await for the asynchronous result, then read the server-side user record back. Those
 * reads show that no coin, ad view or draw was recorded when no rewarded ad was available. The
 * cooldown test instead sets an adViews count to bring up the timer and checks that destroying the
 * screen freezes it.
 */
package com.ixnoria.live.ui.adsgetcoin;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.MeSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Free gems: the rewarded video and the lucky panel need an ad; with no ad to show nothing is paid out. */
@RunWith(RobolectricTestRunner.class)
public class FreeGemsTest {
    /**
     * Holds the local server and the server-side user record that the assertions read back.
     */
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("coin", 5));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void videoWithoutAdPaysNothing() throws Exception {
        // One bill for this user with bizType 3; the list must show it with the get_coin_3 label.
        me.server.store.list("bills").add(new Record().with("userId", me.user.getLong("userId")).with("bizType", 3).with("diamond", 10)
                .with("ctime", 0L).with("intoutType", 1));
        ADGetCoinActivity coins = Robolectric.buildActivity(ADGetCoinActivity.class).setup().get();
        RecyclerView bills = coins.findViewById(R.id.recycle_view);
        await(() -> bills.getAdapter().getItemCount() == 1 && bills.getChildCount() == 1);
        assertEquals(coins.getString(R.string.get_coin_3),
                ((TextView) bills.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // With no ad views recorded yet, the cooldown timer stays hidden.
        await(() -> coins.findViewById(R.id.tv_time).getVisibility() == View.GONE);

        coins.findViewById(R.id.rl_video_item).performClick();
        // No ad is loaded, so the tap only shows the wait toast; coin and adViews in the stored
        // user stay as they were.
        await(() -> coins.getString(R.string.loading_wait).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, me.user.getLong("coin"));
        assertEquals(0, me.user.getLong("adViews"));
    }

    /** With the day's videos used up the cooldown counts down; leaving the screen stops it. */
    @Test
    public void leavingStopsTheCooldown() throws Exception {
        // Five recorded ad views make the screen show the cooldown timer once it loads.
        me.user.with("adViews", 5);
        ActivityController<ADGetCoinActivity> coins = Robolectric.buildActivity(ADGetCoinActivity.class).setup();
        TextView time = coins.get().findViewById(R.id.tv_time);
        await(() -> time.getVisibility() == View.VISIBLE && time.getText().length() > 0);
        // Pauses, stops and destroys the screen; two seconds of looper time later the timer text
        // must be unchanged, which shows the countdown stopped when the screen went.
        coins.pause().stop().destroy();
        String shown = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void luckyPanelWaitsForAnAd() throws Exception {
        NineLuckyPanelActivity panel = Robolectric.buildActivity(NineLuckyPanelActivity.class).setup().get();
        RecyclerView grid = panel.findViewById(R.id.lucky_view).findViewById(R.id.recycler);
        // The panel fills nine cells before the cell at position 4 is tapped.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Without an ad the draw does not start: no draw is counted and coins stay at 5.
        await(() -> panel.getString(R.string.loading_wait).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.user.getLong("draws"));
        assertEquals(5, me.user.getLong("coin"));
    }
}
