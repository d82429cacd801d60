package com.ixnoria.live.ui.limited;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.manager.RoomConfig;
import com.ixnoria.live.server.Record;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The limited-time offer counts down once the server's config turns it on, for the users it is meant for, and then ends for good; its banner opens the packs, which are bought on a web pay link. */
@RunWith(RobolectricTestRunner.class)
public class LimitedGemsTest {
    private final List<Long> ticks = new ArrayList<>();
    private MeSupport me;

    @Subscribe
    public void onTick(LimitedGemsTimeEvent event) {
        ticks.add(event.getTime());
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        me.server.stop();
    }

    @Test
    public void countsDownToTheEnd() throws Exception {
        me = new MeSupport(new Record().with("userFlag", 1));
        me.server.store.list("config").add(new Record().with("status", 1));
        RoomConfig.getInstance().setGemsLimitedTime(330);
        EventBus.getDefault().register(this);

        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> !ticks.isEmpty() && ticks.get(ticks.size() - 1) == 0);
        assertEquals(Long.valueOf(330), ticks.get(0));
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

        await(() -> {
            if (screen.getSupportFragmentManager().findFragmentByTag("LimitedGemsDialog") == null) {
                screen.findViewById(R.id.tv_buy).performClick();
                return false;
            }
            return true;
        });
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("LimitedGemsDialog");
        RecyclerView channels = dialog.getView().findViewById(R.id.recycler);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1920);
        assertEquals(1, channels.getAdapter().getItemCount()); // PayPal: a Play purchase has no pay link
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        String link = started().getStringExtra("url");
        HttpURLConnection pay = (HttpURLConnection) new URL(link).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        assertEquals(300, me.user.getLong("coin"));
        assertTrue(me.server.store.list("orders").get(0).getString("source").startsWith("limited_gems"));
    }
}
