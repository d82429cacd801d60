/*
 * Runs game 1002 headless under Robolectric through GameHost and checks fishing-game behavior:
 * bets settled by the local server, eel removal, label layout and text, a removed score button,
 * and the timing of ActionSequence and TimedAction. Host tests start a host, wait until it reports
 * start result 0, then act on the render window's thread by posting tasks or tapping, and poll
 * with waitUntil; each closes its host in finally, also when an assertion fails. Two timing tests
 * step actions by hand with no host.
 */
package com.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.games.cannon.CoinEffect;
import com.live.game.games.cannon.Fish;
import com.live.game.games.cannon.FishManager;
import com.live.game.games.widget.AtlasButton;
import com.live.game.logic.LocalServer;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.protobuf.PbLiveGameNewFish;
import com.live.game.network.MCCmd;
import com.live.game.network.NetworkMessage;
import com.live.game.network.ResponseCallback;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.GameHost;
import com.live.joystick.core.HeadlessGl;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.ui.LabelNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * These shadows are installed for every test in the class, including the two that build no host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class FishGameTest {

    /** A shot at a swimming fish bets the cannon's stake and the local server's balance comes back. */
    @Test
    public void shotAtAFishIsSettled() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            // Only visible, active fish of category 0 count, and only well inside the 80–670 by
            // 80–480 area, so a tap at the fish's position lands on it.
            Predicate<Fish> inReach = f -> f.isVisible() && f.isActive() && f.getCategory() == 0
                    && f.getPositionX() > 80 && f.getPositionX() < 670
                    && f.getPositionY() > 80 && f.getPositionY() < 480;
            host.waitUntil(() -> host.find(Fish.class, inReach) != null, 20);
            // Read before the tap so the settled balance can be checked against it.
            long before = GameManager.getInstance().getScore();
            Fish fish = host.find(Fish.class, inReach);
            host.tap(fish.getPositionX(), fish.getPositionY());
            host.waitUntil(() -> !host.singleEnds.isEmpty(), 5);
            long[] bet = host.betResults.get(0);
            long[] end = host.singleEnds.get(0);
            // The bet is the cannon's stake of 100; end[0] is the win and end[1] the new balance,
            // so a score of 1000 and a win of 0 must give 900.
            assertEquals(100, bet[0]);
            assertEquals(before - 100 + end[0], end[1]);
            // The settled balance must also be what GameManager now holds.
            assertEquals(end[1], GameManager.getInstance().getScore());
        } finally {
            host.close();
        }
    }

    /** Two eels destroyed one right after the other both leave the field after their 1.12 s death. */
    @Test
    public void twoEelsDestroyedTogetherAreBothRemoved() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            FishManager fishes = host.find(FishManager.class, f -> true);
            AppearElectricEel notice = new AppearElectricEel();
            notice.fishId = 9;
            notice.existTime = 60;
            notice.canExplosionFishId = new ArrayList<>();
            // Both queue calls run in one task on the render thread, from the same notice with
            // fishId 9.
            GameManager.getInstance().getRenderWindow().postTask(() -> {
                fishes.queueElectricEel(notice);
                fishes.queueElectricEel(notice);
            });
            Predicate<Fish> eel = f -> f.isVisible() && f.isActive() && f.getCategory() == 2;
            host.waitUntil(() -> {
                Fish one = host.find(Fish.class, eel);
                // The second lookup excludes the first by identity, so the wait needs two distinct
                // eels.
                return one != null && host.find(Fish.class, eel.and(f -> f != one)) != null;
            }, 5);
            Fish first = host.find(Fish.class, eel);
            Fish second = host.find(Fish.class, eel.and(f -> f != first));
            GameManager.getInstance().getRenderWindow().postTask(() -> {
                for (Fish destroyed : new Fish[]{first, second}) {   // the server's replies: each eel is destroyed
                    GameChannel reply = new GameChannel();
                    // Each reply carries the eel bet response selector, the eel's uuid as
                    // localSeq, destroy set and the balance unchanged.
                    reply.selector = NewFishSelector.kEelBetRsp.code;
                    reply.localSeq = destroyed.getUuid();
                    reply.data = PbLiveGameNewFish.FishBetRequest.newBuilder().setDestroy(true)
                            .setSilverBalance(GameManager.getInstance().getScore()).build().toByteString();
                    EventBus.dispatch("GAME_CHANNEL", new NetworkMessage(reply));
                }
            });
            // The first eel gets only 1 more after the second is gone, so both must leave, not
            // only the last one hit.
            host.waitUntil(() -> !second.isVisible(), 5);
            host.waitUntil(() -> !first.isVisible(), 1);
        } finally {
            host.close();
        }
    }

    /** A right-aligned score label ends at its x: a single glyph sits half its width left of it. */
    @Test
    public void rightAlignedLabelEndsAtItsPosition() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            LabelNode label = host.find(LabelNode.class, l -> l.getParent() instanceof CoinEffect);
            label.setAlignment(2);
            label.setText("7");
            SpriteNode glyph = host.find(SpriteNode.class, g -> g.getParent() == label && g.isVisible());
            // With one glyph the right end sits at x = 0: a glyph of offsetX 20 must be centred at
            // -10.
            assertEquals(-glyph.getOffsetX() / 2, glyph.getPositionX(), 0.01f);
        } finally {
            host.close();
        }
    }

    /** An enter request whose body does not parse leaves the local server answering the next request. */
    @Test
    public void unparsableEnterKeepsTheLocalServerAnswering() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            // Thread-safe, as callbacks may come off the test thread; success and failure both
            // record the code, since only an answer matters.
            List<Integer> answered = new CopyOnWriteArrayList<>();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(int code, byte[] response) {
                    answered.add(code);
                }

                @Override
                public void onFailure(int code, int error, String message) {
                    answered.add(code);
                }
            };
            // A single 0xFF byte is the enter body; the heartbeat after it has no body and passes
            // once its code is answered either way.
            LocalServer.handleRequest(MCCmd.kEnterGameReq.code, new byte[]{(byte) 0xFF}, callback);
            LocalServer.handleRequest(MCCmd.kLiveGameHeartbeatReq.code, null, callback);
            host.waitUntil(() -> answered.contains(MCCmd.kLiveGameHeartbeatReq.code), 5);
        } finally {
            host.close();
        }
    }

    /** A sequence given a delay runs its action once the delay has passed. */
    @Test
    public void delayedSequenceRunsItsAction() {
        int[] fired = {0};
        ActionSequence sequence = new ActionSequence().add(new TimedAction() {
            @Override
            public void performStep(Node node) {
                fired[0]++;
            }
        });
        // 8 steps of 0.125 s make 1 s, well past the 0.25 s delay, yet the action must run exactly
        // once.
        sequence.setDelay(0.25f);
        Node node = new Node();
        for (int i = 0; i < 8; i++) sequence.step(node, 0.125f);
        assertEquals(1, fired[0]);
    }

    /** A timed action of three repeats fires at the end of each of its intervals. */
    @Test
    public void repeatedTimedActionFiresEachInterval() {
        int[] fired = {0};
        TimedAction timer = new TimedAction(0.25f) {
            @Override
            public void performStep(Node node) {
                fired[0]++;
            }
        };
        timer.setRepeatCount(3);
        Node node = new Node();
        // 4 steps of 0.125 s make 0.5 s, two 0.25 s intervals, so two firings; the next 0.5 s
        // holds two more intervals, but a repeat count of 3 stops at 3.
        for (int i = 0; i < 4; i++) timer.step(node, 0.125f);
        assertEquals(2, fired[0]);
        for (int i = 0; i < 4; i++) timer.step(node, 0.125f);
        assertEquals(3, fired[0]);
    }

    /** A label emptied and then given its former text again shows that text. */
    @Test
    public void labelShowsItsTextAgainAfterEmptyText() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            LabelNode label = host.find(LabelNode.class, l -> l.getParent() instanceof CoinEffect);
            label.setText("7");
            // The empty text in between must not leave the glyph hidden once the same text
            // returns.
            label.setText("");
            label.setText("7");
            assertNotNull(host.find(SpriteNode.class, g -> g.getParent() == label && g.isVisible()));
        } finally {
            host.close();
        }
    }

    /** The score button, once removed from the scene, no longer redraws its label on a score update. */
    @Test
    public void removedScoreButtonStopsFollowingTheScore() throws Exception {
        GameHost host = new GameHost(1002);
        try {
            host.waitUntil(() -> host.startResults.contains(0), 10);
            AtlasButton button = host.find(AtlasButton.class, b -> true);
            SimpleTextNode label = host.find(SimpleTextNode.class, t -> t.getParent() == button);
            // Removal runs on the render thread; isReleased is then polled from the test thread.
            GameManager.getInstance().getRenderWindow().postTask(() -> button.getParent().removeChild(button));
            host.waitUntil(button::isReleased, 5);
            // The label's width before the score update, to compare after it.
            float width = label.getOffsetX();
            GameManager.getInstance().setScore(7);
            boolean[] drained = {false};
            // Posted after setScore; once it has run, work the update queued earlier has had its
            // turn, provided tasks run in the order posted.
            GameManager.getInstance().getRenderWindow().postTask(() -> drained[0] = true);
            host.waitUntil(() -> drained[0], 5);
            assertEquals(width, label.getOffsetX(), 0.01f);
        } finally {
            host.close();
        }
    }
}
