package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.ixnoria.live.network.bean.RoomInfo;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.service.FloatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

/** A room left open floats over the app (FloatingService "show"); tapping it returns to the room. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void floatingRoomReturnsToRoomOnTap() {
        ShadowSettings.setCanDrawOverlays(true);
        RoomInfo room = new Gson().fromJson("{\"id\":7,\"userId\":3,\"name\":\"Room\",\"roomType\":1}", RoomInfo.class);
        FloatViewManager.getInstance().setCurrent(room, new ArrayList<>());

        Robolectric.buildService(FloatingService.class, new Intent().putExtra("action", "show")).create().startCommand(0, 1);
        View floatView = FloatViewManager.getInstance().getFloatView();
        assertNotNull(floatView);

        floatView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("room_id", 0));
        assertNull(FloatViewManager.getInstance().getFloatView());
    }
}
