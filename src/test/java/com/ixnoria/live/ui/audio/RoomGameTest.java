package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.live.joystick.core.GameHost;
import com.live.joystick.core.HeadlessGl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The room's game picker offers the four games; sic bo opened from it: a bet is settled into the user's diamonds; the back button returns to the room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class RoomGameTest {

    @Test
    public void sicBoBetIsSettledIntoTheBalance() throws Exception {
        GameHost host = new GameHost(1000);
        try {
            assertEquals(List.of(1000, 1002, 1003, 1004), host.offered);   // sic bo, fish, slots, plane
            // Waits for a start result of 0 and then a single start before tapping, so the tap
            // lands on a running game.
            host.waitUntil(() -> host.startResults.contains(0), 10);
            host.waitUntil(() -> host.singleStarts > 0, 10);
            host.tap(545, 224);
            // The bet is reported twice (placed, and by the table), then the settlement follows.
            host.waitUntil(() -> host.betResults.size() >= 3, 30);
            // settlement[0] is the change and settlement[1] the new balance. For example, 480 left
            // after the bet plus 20 must give 500.
            long afterBet = host.singleEnds.get(0)[1];
            long[] settlement = host.betResults.get(2);
            assertEquals(afterBet + settlement[0], settlement[1]);
            // The settled balance must also reach the signed-in user's info.
            assertEquals(settlement[1], UserManager.getInstance().getUserInfo().getDiamond());

            host.tap(81, 586);
            // Back in the room, the game panel is GONE.
            host.waitUntil(() -> host.room.findViewById(R.id.rl_game).getVisibility() == View.GONE, 5);
        } finally {
            // Closing in finally means a failed wait does not leave the host running into later
            // tests.
            host.close();
        }
    }
}
