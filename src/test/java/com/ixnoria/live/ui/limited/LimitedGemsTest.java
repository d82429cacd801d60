package com.ixnoria.live.ui.limited;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.SplashActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.widget.LimitedTimeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The limited-time offer counts down for its length in the app's remote config once the server's config turns it on, for the users it is meant for, and then ends for good; its banner opens the packs, which are bought on a web pay link. */
@RunWith(RobolectricTestRunner.class)
public class LimitedGemsTest {
    /**
     * The time each countdown event carries, in the order the events are posted.
     */
    private final List<Long> ticks = new ArrayList<>();
    private MeSupport me;

    /**
     * Subscribed only while a test registers this class, so ticks holds only that test's events.
     */
    @Subscribe
    public void onTick(LimitedGemsTimeEvent event) {
        ticks.add(event.getTime());
    }

    /**
     * Undoes the global state the tests set: the EventBus subscriber, the computation-scheduler
     * hook and the server.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        me.server.stop();
    }

    @Test
    public void countsDownToTheEnd() throws Exception {
        me = new MeSupport(new Record().with("userFlag", 1));
        // A config record with status 1 is the server's switch that turns the offer on.
        me.server.store.list("config").add(new Record().with("status", 1));
        TestScheduler clock = new TestScheduler();   // the countdown's ticks, on a clock the test moves on
        // This is set before any activity starts, so the countdown's interval runs on the test
        // clock and not on real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        EventBus.getDefault().register(this);

        Robolectric.buildActivity(SplashActivity.class).setup();   // loads the remote config, as each start does
        Robolectric.buildActivity(HomeActivity.class, started()).setup();
        await(() -> LimitedGemsHelper.getInstance().isStarted());
        // Eleven minutes covers the ten-minute length that the first tick reports (600,000 ms), so
        // the countdown runs out.
        clock.advanceTimeBy(11, TimeUnit.MINUTES);
        // A last tick of 0 marks the end of the countdown.
        await(() -> !ticks.isEmpty() && ticks.get(ticks.size() - 1) == 0);
        assertEquals(Long.valueOf(600_000), ticks.get(0));
        assertFalse(LimitedGemsHelper.getInstance().isStarted());
        assertFalse(LimitedGemsHelper.getInstance().isAvailable());
    }

    @Test
    public void bannerOpensThePacksAndPays() throws Exception {
        me = new MeSupport(new Record().with("coin", 0));
        LimitedTimeView banner = new LimitedTimeView(RuntimeEnvironment.getApplication(), null);
        banner.setType(1000); // as the chat screen shows it
        banner.performClick();
        LimitedGemsActivity screen = Robolectric.buildActivity(LimitedGemsActivity.class, started()).setup().get();
        RecyclerView packs = screen.findViewById(R.id.recycler);
        await(() -> packs.getAdapter().getItemCount() == 1);

        // Buy is clicked again on each poll until the dialog is found, so a click that opens
        // nothing yet is retried.
        await(() -> {
            if (screen.getSupportFragmentManager().findFragmentByTag("LimitedGemsDialog") == null) {
                screen.findViewById(R.id.tv_buy).performClick();
                return false;
            }
            return true;
        });
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("LimitedGemsDialog");
        RecyclerView channels = dialog.getView().findViewById(R.id.recycler);
        // Laying the list out creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1920);
        assertEquals(1, channels.getAdapter().getItemCount()); // PayPal: a Play purchase has no pay link
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        String link = started().getStringExtra("url");
        // Posting to the pay link does the pay page's part: the server credits the pack and
        // records the order.
        HttpURLConnection pay = (HttpURLConnection) new URL(link).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        // The user started at 0 coin, so 300 is all the pack gave.
        assertEquals(300, me.user.getLong("coin"));
        Record order = me.server.store.list("orders").get(0);   // the pack, its order's source and no keep dialog
        assertEquals(me.server.store.list("limitedGems").get(0).getLong("id"), order.getLong("productId"));
        // The source carries the banner's type, 1000, set above.
        assertEquals("limited_gems_1000", order.getString("source"));
        assertEquals(0, order.getInt("subSource"));
    }
}
