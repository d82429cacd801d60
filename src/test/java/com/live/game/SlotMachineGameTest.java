package com.live.game;

import static org.junit.Assert.assertEquals;

import com.live.game.event.GameManager;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.joystick.core.GameHost;
import com.live.joystick.core.HeadlessGl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class SlotMachineGameTest {

    /** A spin stakes the first rank on all 21 lines; the reels stop on the local server's result. */
    @Test
    public void spinIsSettled() throws Exception {
        GameHost host = new GameHost(1003);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            long before = GameManager.getInstance().getScore();
            // This tap starts the spin.
            host.tap(637, 585);
            host.waitUntil(() -> !host.singleEnds.isEmpty(), 10);
            long[] bet = host.betResults.get(0);
            long[] end = host.singleEnds.get(0);
            // A stake of 10 on each of the 21 lines: 210.
            assertEquals(10 * 21, bet[0]);
            // The bet reports the balance as it was before the stake.
            assertEquals(before, bet[1]);
            // The shown score takes the result only after the reels stop, so it is awaited.
            host.waitUntil(() -> GameManager.getInstance().getScore() == end[1], 15);
        } finally {
            host.close();
        }
    }

    /** Stepping the rank up before the rank list has arrived keeps a stake of 0 instead of failing. */
    @Test
    public void rankStepBeforeRanksArriveKeepsStakeZero() {
        // The state is a shared instance: reset before, and again after so the next test starts
        // clean.
        SlotMachineState.reset();
        SlotMachineState.getInstance().incrementIndex();
        assertEquals(0, SlotMachineState.getInstance().getLineBet());
        SlotMachineState.reset();
    }
}
