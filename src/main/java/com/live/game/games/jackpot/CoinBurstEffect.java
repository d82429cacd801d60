/*
 * Keeps a pool of 32 hidden silver coin sprites. When EVENT_CREATE_COIN_EFFECT arrives on the
 * EventBus, it flies a bet-dependent number of them from a ring near (375, 310) to (31, 578). The
 * node registers for the event in its constructor and must be released to unregister. Each emit
 * clears and replaces the actions of the coins it uses, so a new burst restarts any of those coins
 * that are still flying.
 */
package com.live.game.games.jackpot;

import com.live.game.event.EventBus;
import com.live.game.event.EventHandler;
import com.live.game.games.AssetLoader;
import com.live.joystick.action.DelayAction;
import com.live.joystick.action.MoveToEased;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.MathUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoinBurstEffect extends Node implements EventHandler {

    private List<SpriteNode> coinSprites;

    private CoinBurstEffect() {
        EventBus.register("EVENT_CREATE_COIN_EFFECT", this);
    }

    @Override
    public void release() {
        super.release();
        EventBus.unregister("EVENT_CREATE_COIN_EFFECT", this);
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("EVENT_CREATE_COIN_EFFECT".equals(event)) {
            // A missing or non-Long argument falls back to a bet of 1, which gives the minimum of
            // 5 coins.
            if (args == null || args.length <= 0 || !(args[0] instanceof Long)) {
                emit(1L);
            } else {
                emit((long) args[0]);
            }
        }
    }

    public void emit(long totalBet) {
        // The count grows with the natural log: a bet of 1000 gives 5 + 6.9, which truncates to
        // 11. A bet of 0 gives negative infinity, which casts to Integer.MIN_VALUE. A negative bet
        // gives NaN, which casts to 0. In both of those cases no coin is shown.
        int coinCount = (int) (5d + Math.log(totalBet));
        // The pool size caps a burst at 32 coins.
        for (int i = 0; i < Math.min(coinCount, coinSprites.size()); i++) {
            SpriteNode coinSprite = coinSprites.get(i);
            float angle = MathUtils.randomFloat(0, (float) (Math.PI * 2.0));
            float radius = MathUtils.randomFloat(20.0f, 50.0f);
            float x = (float) (MathUtils.cos(angle) * radius + 375.0);
            float y = (float) (MathUtils.sin(angle) * radius + 310.0);

            final float toX = 31;
            final float toY = 578;
            final float distance = MathUtils.distance(toX, toY, x, y);
            // The duration grows with distance for a speed of 1000 units per second. A coin at
            // exactly (375, 310) is about 436 units from the target, so it flies for about 0.44 s.
            final float duration = distance / 1000;

            coinSprite.setPosition(x, y);
            coinSprite.setVisible(true);
            coinSprite.clearActions();

            ActionSequence sequence = new ActionSequence();
            // Each coin waits 0.02 s longer than the one before it, so coin 10 starts 0.2 s after
            // coin 0.
            sequence.add(new DelayAction(i * 0.02f));
            sequence.add(new MoveToEased(toX, toY, duration));
            sequence.add(new TimedAction() {
                @Override
                public void performStep(Node target) {
                    target.setVisible(false);
                }
            });

            coinSprite.addAction(sequence);
        }
    }

    public static CoinBurstEffect create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame silver = atlas.getFrame("images/silver_coin.png");
            if (silver != null) {

                CoinBurstEffect coinBurstEffect = new CoinBurstEffect();
                coinBurstEffect.coinSprites = new CopyOnWriteArrayList<>();
                for (int i = 0; i < 32; i++) {
                    SpriteNode silverSprite = SpriteNode.createFromFrame(silver);
                    silverSprite.setVisible(false);
                    coinBurstEffect.addChild(silverSprite);
                    coinBurstEffect.coinSprites.add(silverSprite);
                }

                return coinBurstEffect;
            }
        }
        return null;
    }
}
