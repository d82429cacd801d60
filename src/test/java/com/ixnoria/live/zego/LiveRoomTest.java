package com.ixnoria.live.zego;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.zego.floating.FloatWindow;
import com.ixnoria.live.zego.ui.LiveRoomActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** A host goes live from the plaza, floats the live, comes back with its time and ends it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Test
    public void hostGoesLiveFloatsReturnsAndEnds() throws Exception {
        MeSupport me = new MeSupport(new Record().with("type", 5));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.rl_quick_live).performClick();
            Intent start = started();
            assertEquals(LiveRoomActivity.class.getName(), start.getComponent().getClassName());
            ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, start).setup();
            await(() -> ZegoLiveRoom.CALLS.stream().anyMatch(c -> c.startsWith("startPublishing ")));
            assertEquals(Boolean.TRUE, me.user.get("live"));   // streaming/start
            Thread.sleep(1000);

            room.get().findViewById(R.id.btn_live_float).performClick();
            assertTrue(room.get().isFinishing());
            assertTrue(FloatWindow.getInstance().isAttached());
            ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
            List<View> views = windows.getViews();
            views.get(views.size() - 1).findViewById(R.id.img_resume).performClick();
            assertFalse(FloatWindow.getInstance().isAttached());

            Intent back = started();
            assertEquals(LiveRoomActivity.class.getName(), back.getComponent().getClassName());
            ActivityController<LiveRoomActivity> again = Robolectric.buildActivity(LiveRoomActivity.class, back).setup();
            TextView time = again.get().findViewById(R.id.tv_live_time);
            assertNotEquals("00:00", time.getText().toString());   // the live time went on

            again.get().findViewById(R.id.img_decline).performClick();
            await(() -> again.get().isFinishing());
            assertEquals(Boolean.FALSE, me.user.get("live"));
        } finally {
            me.server.stop();
        }
    }
}
