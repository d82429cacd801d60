package com.live.game;

import static org.junit.Assert.assertEquals;

import com.live.game.event.GameManager;
import com.live.game.games.cannon.Fish;
import com.live.joystick.core.GameHost;
import com.live.joystick.core.HeadlessGl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class FishGameTest {

    /** A shot at a swimming fish bets the cannon's stake and the local server's balance comes back. */
    @Test
    public void shotAtAFishIsSettled() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            // Category 0 only, at least 80 from each edge, so the fish is still under the tap when
            // it lands.
            Predicate<Fish> inReach = f -> f.isVisible() && f.isActive() && f.getCategory() == 0
                    && f.getPositionX() > 80 && f.getPositionX() < 670
                    && f.getPositionY() > 80 && f.getPositionY() < 480;
            host.waitUntil(() -> host.find(Fish.class, inReach) != null, 20);
            // Read before the tap, to check the settlement against it.
            long before = GameManager.getInstance().getScore();
            // Found again, since the fish that was awaited may have moved or gone.
            Fish fish = host.find(Fish.class, inReach);
            host.tap(fish.getPositionX(), fish.getPositionY());
            host.waitUntil(() -> !host.singleEnds.isEmpty(), 5);
            long[] bet = host.betResults.get(0);
            long[] end = host.singleEnds.get(0);
            assertEquals(100, bet[0]);
            // The balance is before, less the stake of 100, plus the win: 1000 - 100 + 300 gives
            // 1200.
            assertEquals(before - 100 + end[0], end[1]);
            assertEquals(end[1], GameManager.getInstance().getScore());
        } finally {
            host.close();
        }
    }
}
