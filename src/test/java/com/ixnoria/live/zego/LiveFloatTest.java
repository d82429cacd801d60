/*
 * Floats a live and closes it from the floating window, reusing LiveRoomTest.goLive to start the
 * live. The recording runs for 60 seconds, so it is still on when the live floats, and the test
 * checks that floating stops it. The close button is found in the last view added to the window
 * manager. The confirmation appears as a PublicDialog on HomeActivity, which is the top of
 * ActivityStack once the room is destroyed.
 */
package com.ixnoria.live.zego;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.zego.floating.FloatWindow;
import com.ixnoria.live.zego.helper.LiveRecordHelper;
import com.ixnoria.live.zego.ui.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floated live, in a class of its own: the FloatWindow is made once a process, for the first test's app. */
@RunWith(RobolectricTestRunner.class)
public class LiveFloatTest {

    /** The recording stops as the live floats; the floating window shows its close, and closing there ends the live. */
    @Test
    public void floatingStopsTheRecordingAndItsCloseEndsTheLive() throws Exception {
        // The 60-second recording keeps the recording on until the float stops it.
        MeSupport me = new MeSupport(new Record().with("type", 5).with("recordingDuration", 60));
        try {
            // Starts the live from the home screen; the live flag is true on the server when this
            // returns.
            ActivityController<LiveRoomActivity> room = LiveRoomTest.goLive(me);
            // Waits until recording has begun, so the float is what stops it.
            await(() -> LiveRecordHelper.getInstance().isRecording());
            room.get().findViewById(R.id.btn_live_float).performClick();
            room.pause().stop().destroy();   // finished: the system ends the screen
            // By now the floating has already stopped the recording.
            assertFalse(LiveRecordHelper.getInstance().isRecording());

            ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
            // The floating window is the last view added to the window manager.
            View close = windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.img_close);
            Rect shown = new Rect();
            await(() -> close.getGlobalVisibleRect(shown) && shown.width() == close.getWidth());   // whole, inside the window
            // Clicked only once the whole close button is visible.
            close.performClick();
            // With the room destroyed, the home screen is the top of the stack and shows the
            // confirmation.
            HomeActivity home = (HomeActivity) ActivityStack.getInstance().getTopActivity();
            await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PublicDialog));
            home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublicDialog).findFirst().get()
                    .getView().findViewById(R.id.tv_cancel).performClick();   // "Confirm"
            await(() -> Boolean.FALSE.equals(me.user.get("live")));   // streaming/end
            // Ending the live also removed the floating window.
            assertFalse(FloatWindow.getInstance().isAttached());
        } finally {
            // The server is stopped even when the live steps fail.
            me.server.stop();
        }
    }
}
