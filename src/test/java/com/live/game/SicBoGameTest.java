package com.live.game;

import static org.junit.Assert.assertEquals;

import com.live.joystick.core.GameHost;
import com.live.joystick.core.HeadlessGl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class SicBoGameTest {

    /** A bet on the big area during betting, then the settlement reports the new balance to the app. */
    @Test
    public void betIsSettledThroughTheAppListener() {
        GameHost host = new GameHost(1000);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            host.waitUntil(() -> host.singleStarts > 0, 10);
            host.tap(545, 224);
            // The bet is reported twice (placed, and by the table), then the settlement follows.
            host.waitUntil(() -> host.betResults.size() >= 3, 30);
            long afterBet = host.singleEnds.get(0)[1];
            long[] settlement = host.betResults.get(2);
            assertEquals(afterBet + settlement[0], settlement[1]);
        } finally {
            host.close();
        }
    }
}
