package com.ixnoria.live.ui.limited;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixnoria.live.manager.RoomConfig;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.ui.me.MeSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The limited-time offer counts down while it is on, for the users it is meant for, and then ends for good. */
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
        UserManager.getInstance().setConfigInfo(new Gson().fromJson("{\"status\":1}", ConfigInfo.class));
        RoomConfig.getInstance().setGemsLimitedTime(330);
        EventBus.getDefault().register(this);

        LimitedGemsHelper.getInstance().start();
        assertTrue(LimitedGemsHelper.getInstance().isStarted());
        await(() -> !ticks.isEmpty() && ticks.get(ticks.size() - 1) == 0);
        assertEquals(Long.valueOf(330), ticks.get(0));
        assertFalse(LimitedGemsHelper.getInstance().isStarted());
        assertFalse(LimitedGemsHelper.getInstance().isAvailable());
    }
}
