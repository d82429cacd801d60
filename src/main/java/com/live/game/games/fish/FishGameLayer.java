/*
 * Runs the fish shooting screen. createSprites builds the node tree once. Touches and the
 * per-frame timer feed fireAt, which picks a fish, checks the balance and sends a bet through
 * BulletResult. Server replies come back through onEvent, which dispatches by event name and
 * channel selector to killFish, launchDolphinBomb, captureEel and settleEelExplosion; these play
 * effects, set the score and recycle fish. Touch handling, auto-fire and the result handlers share
 * the target fields, so a lost lock can be re-found by kind. Eel explosions keep their request
 * context in eelBlasts until the matching reply is settled.
 */
package com.live.game.games.fish;

import android.content.SharedPreferences;
import android.util.LongSparseArray;

import com.live.game.MCRole;
import com.live.game.games.AssetLoader;
import com.live.game.games.GameLayer;
import com.live.game.games.MCGameId;
import com.live.game.games.fish.logic.BulletResult;
import com.live.game.games.fish.logic.EelBlast;
import com.live.game.games.fish.logic.FishConfigParser;
import com.live.game.games.cannon.AutoFireSwitch;
import com.live.game.games.cannon.BonusEffect;
import com.live.game.games.cannon.Cannon;
import com.live.game.games.cannon.CoinEffect;
import com.live.game.games.cannon.DolphinBomb;
import com.live.game.games.cannon.Fish;
import com.live.game.games.cannon.FishManager;
import com.live.game.games.cannon.HitEffect;
import com.live.game.games.cannon.ShoalWarning;
import com.live.game.games.cannon.TipLabel;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.games.sicbo2.ImageButton;
import com.live.game.games.sicbo2.MusicButton;
import com.live.game.games.widget.AtlasButton;
import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.g1002.DolphinBetRsp;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.EelBetRsp;
import com.live.game.model.bean.g1002.ExplosionEelRsp;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.NewFishInitState;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.convert.FishConverter;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.NetworkMessage;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.Color2;
import com.live.joystick.core.I18nService;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.log.Log2;
import com.live.joystick.ui.KeyNode;

import java.util.ArrayList;
import java.util.List;

public class FishGameLayer extends GameLayer implements AutoFireSwitch.AutoFireListener, KeyNode.KeyFilter {
    private Node scene;
    private AutoFireSwitch autoFireSwitch;
    private boolean autoFire;
    private KeyNode aimJoystick;

    private TipLabel tipLabel;

    /**
     * Frame time is added here in updateSelf; no shot is tried until it passes 0.1 seconds.
     */
    private float fireTimer;

    private Cannon cannon;

    private CoinEffect coinEffect;

    private HitEffect hitEffect;

    private ShoalWarning shoalWarning;

    private FishManager fishManager;
    private BonusEffect bonusEffect;

    private MusicButton musicToggle;
    /**
     * Last touch point, written by filter and read by updateSelf so a held finger keeps firing.
     */
    private float touchX;
    private float touchY;
    private boolean touching;
    /**
     * targetType holds the locked fish's category and targetId its type, both -1 when nothing was
     * locked. They survive target becoming null so updateSelf can search for a fish of the same
     * kind.
     */
    private int targetType = -1;
    private int targetId = -1;
    private Fish target;
    /**
     * Wall-clock milliseconds of the last shot that passed fireAt's 200 ms gap.
     */
    private long lastFireTime;
    /**
     * Pending eel explosions, keyed by the local sequence sent with sendExplosionEel;
     * settleEelExplosion removes each entry after its reply has played out.
     */
    private LongSparseArray<EelBlast> eelBlasts = new LongSparseArray<>();

    private MCGameId gameId;

    public FishGameLayer(MCGameId gameId) {
        this.gameId = gameId;
    }

    /**
     * Builds every node once and layers them by z-order: background 0, bonus 100, fish 1000,
     * cannon and auto-fire switch 3000, hit effects 4000, coin scores 5000, tip, warning and
     * buttons 10000.
     */
    @Override
    protected void createSprites() {
        // Sound starts enabled here; only the music button changes it afterwards.
        SicBoSound.getInstance().setSoundEnabled(true);

        scene = new Node();
        addChild(scene);

        {
            SpriteNode frame = SpriteNode.createFromFrame(
                    AssetLoader.loadTexture(FishGameConfig.bgImagePath));
            // Stretches the background to the full layer size and centres it.
            frame.setOffset(this.width, this.height);
            frame.setPosition(this.halfWidth, this.halfHeight);
            frame.setZOrder(0);
            addChild(frame);
        }

        cannon = new Cannon();
        cannon.setPosition(this.halfWidth, this.height - 58.f);
        cannon.setZOrder(3000);
        addChild(cannon);

        {
            autoFireSwitch = AutoFireSwitch.create();
            autoFireSwitch.setPosition(570.f, 568.f);
            autoFireSwitch.setListener((AutoFireSwitch.AutoFireListener) this);
            autoFireSwitch.setZOrder(3000);
            addChild(autoFireSwitch);
        }

        // Falls back to an empty tip when there is no current window or no i18n service.
        String tips = "";
        if (RenderWindow.currentWindow() != null) {
            I18nService i18nService =
                    (I18nService) RenderWindow.currentWindow().getService("SERVICE_I18N");
            if (i18nService != null) {
                tips = i18nService.translate(
                        GameManager.getInstance().getLanguage(), "string_auto_fire_tips");
            }
        }

        tipLabel = TipLabel.createBuilder()
                .setText(tips)
                .setFontSize(18)
                .setTextColor(Color2.BLACK)
                .setMaxWidth(200)
                .setBubbleColor(Color2.WHITE)
                .setCornerRadius(16)
                .setPadding(24, 6)
                .build();
        tipLabel.setPosition(500.f, 480.f);
        // The tip bubble is created hidden.
        tipLabel.setVisible(false);
        tipLabel.setZOrder(10000);
        addChild(tipLabel);

        shoalWarning = ShoalWarning.create();
        // ShoalWarning.create may return null, so the warning is added only when present and later
        // uses check it again.
        if (shoalWarning != null) {
            shoalWarning.setPosition(375.f, 306.f);
            shoalWarning.setZOrder(10000);
            addChild(shoalWarning);
        }

        coinEffect = new CoinEffect();
        coinEffect.setZOrder(5000);
        addChild(coinEffect);

        hitEffect = new HitEffect();
        hitEffect.setZOrder(4000);
        addChild(hitEffect);

        // The touch area leaves out a strip of one button height plus 8 where the menu bar sits.
        // For example, with a layer 600 high and buttons 40 high, offset is 48, so the area is 552
        // high and its centre is moved 24 from the middle.
        float offset = AtlasButton.height + 8.f;
        aimJoystick = new KeyNode(width, height - offset);
        aimJoystick.setPosition(halfWidth, halfHeight - offset / 2.f);

        // Every touch on the area passes through filter first.
        aimJoystick.setKeyFilter((KeyNode.KeyFilter) this);
        addChild(aimJoystick);

        fishManager = new FishManager();
        fishManager.setZOrder(1000);
        addChild(fishManager);

        bonusEffect = BonusEffect.create();
        if (bonusEffect != null) {
            bonusEffect.setZOrder(100);
            addChild(bonusEffect);
        }

        // Only the anchor role gets a close button, which ends the game.
        if (GameManager.getInstance().getRole() == MCRole.Anchor.code) {
            ImageButton closeBtn = ImageButton.loadFromAtlas(
                    "images/icon_guanbi.png",
                    FishGameConfig.uiAtlasPath);
            closeBtn.setPosition(700.f, 41.f);
            closeBtn.setListener(new ImageButton.ImageButtonListener() {
                @Override
                public void onClick() {
                    GameManager.getInstance().notifyGameEnd();
                }
            });
            closeBtn.setZOrder(10000);
            addChild(closeBtn);
        }

        ImageButton rulesBtn = ImageButton.loadFromAtlas(
                "images/icon_guize.png",
                FishGameConfig.uiAtlasPath);
        rulesBtn.setListener(new ImageButton.ImageButtonListener() {
            @Override
            public void onClick() {
                GameManager.getInstance().notifyGameInfo(gameId.code);
            }
        });
        rulesBtn.setZOrder(10000);
        rulesBtn.setPosition(125.f, 41.f);
        addChild(rulesBtn);

        musicToggle = MusicButton.loadFromAtlas(
                "images/icon_yinyue.png",
                FishGameConfig.uiAtlasPath);
        musicToggle.setListener(new MusicButton.MusicButtonListener() {
            @Override
            public void onClick() {
                // musicOn is read before it is flipped. Sound is enabled with the old value, and
                // loop effect 10 restarts when that old value was true. The icon is refreshed, and
                // only the flipped value is reported through notifyMusicChange.
                SicBoSound.getInstance().setSoundEnabled(musicOn);
                if (musicOn) {
                    SicBoSound.getInstance().playEffectWithLoop(10, -1);
                }
                musicToggle.refreshIcon(musicOn, FishGameConfig.uiAtlasPath);
                musicOn = !musicOn;
                GameManager.getInstance().notifyMusicChange(musicOn);
            }
        });
        musicToggle.setZOrder(10000);
        musicToggle.setPosition(45.f, 41.f);
        addChild(musicToggle);
    }

    /**
     * Changed only by the music button listener; starts false.
     */
    private boolean musicOn = false;

    /**
     * Subscribes to the five event names that onEvent dispatches on.
     */
    @Override
    protected void registerEvents() {
        EventBus.register("BET_RESULT", this);
        EventBus.register("ENTER_ROOM", this);
        EventBus.register("RECONNECT", this);
        EventBus.register("GAME_CHANNEL", this);
        EventBus.register("NETWORK_NOTIFY", this);
    }

    /**
     * Restores the saved auto-fire choice, defaulting to off. Even with no preferences, the
     * current autoFire value is pushed to the switch.
     */
    @Override
    protected void applyPreferences(SharedPreferences prefs) {
        if (prefs != null) {
            this.autoFire = prefs.getBoolean("PREF_USER_AUTO_FIRE", false);
        }
        this.autoFireSwitch.setOn(this.autoFire);
    }

    /**
     * Called by the auto-fire switch. Turning it off drops the locked fish but keeps targetType
     * and targetId. The new setting is saved under PREF_USER_AUTO_FIRE.
     */
    @Override
    public void onChanged(boolean on) {
        this.autoFire = on;
        if (!this.autoFire) {
            this.target = null;
        }

        SharedPreferences prefs = GameManager.getInstance().getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean("PREF_USER_AUTO_FIRE", this.autoFire).apply();
            if (this.autoFire) {
                prefs.getBoolean("PREF_FLAG_FIRST_TIME_ENABLE_AUTO_FIRE", true);
                prefs.edit().putBoolean("PREF_FLAG_FIRST_TIME_ENABLE_AUTO_FIRE", false).apply();
            }
        }
    }

    /**
     * Clears the touch flag and all target state; fireAt calls it when a shot is refused for low
     * balance.
     */
    private void resetTarget() {
        touching = false;
        target = null;
        targetId = -1;
        targetType = -1;
    }

    /**
     * Passing null clears only target. targetType and targetId keep their values so that
     * updateSelf can look up a fish of the same kind.
     */
    private void lockTarget(Fish fish) {
        target = fish;
        if (target != null) {
            targetId = target.getType();
            targetType = target.getCategory();
        }
    }

    /**
     * Actions 0 and 2 start or continue a touch: they store the point and fire at once. Any other
     * action ends the touch. The result is always false.
     */
    @Override
    public boolean filter(KeyNode joystick, Pointer touchPoint, int keyCode) {
        if (touchPoint.getAction() == 0 || touchPoint.getAction() == 2) {
            touching = true;
            touchX = touchPoint.getX();
            touchY = touchPoint.getY();

            fireAt(touchPoint.getX(), touchPoint.getY(), true);
        } else {
            touching = false;
        }

        return false;
    }

    /**
     * After more than 0.1 s of frame time has built up, each frame tries to fire. A held touch
     * comes first. Otherwise auto-fire shoots the locked fish, or drops the lock once that fish is
     * no longer active in the scene. fireAt's own 200 ms gap limits the real rate.
     */
    @Override
    public void updateSelf(final float elapsed) {
        fireTimer += elapsed;
        if (fireTimer > 0.1f) {
            if (touching) {
                fireAt(touchX, touchY, true);
            } else if (autoFire) {
                if (target != null) {
                    if (target.isActiveInScene()) {
                        fireAt(target.getPositionX(), target.getPositionY(), false);
                    } else {
                        lockTarget(null);
                    }
                }
            }

            // When auto-fire has lost its fish but still remembers its category and type, it looks
            // for another on-screen fish of that kind.
            if (target == null && autoFire && targetId >= 0 && targetType >= 0) {
                if (fishManager != null) {
                    target = fishManager.findOnScreenFish(targetType, targetId);
                }
            }
        }
    }

    /**
     * touch is true for player input and false for auto-fire shots at the locked fish.
     */
    private void fireAt(float x, float y, boolean touch) {
        // 滑动时短锁定目标切换
        if (touch && target != null) {
            // While dragging with a lock held, passing over a different fish moves the lock to it.
            Fish newTarget = fishManager.findFishAt(x, y);
            if (newTarget != null && newTarget != target) {
                target = newTarget;
                targetType = target.getCategory();
                targetId = target.getType();
            }
        }

        // 点击间隔
        long now = System.currentTimeMillis();
        // Calls within 200 ms of the last accepted shot return early. For example, calls at 1000
        // and 1150 ms produce one shot, and a call at 1210 fires again. lastFireTime only moves
        // forward when a shot gets through.
        if (now - lastFireTime < 200.f) {
            return;
        }
        lastFireTime = now;

        Fish hit;
        // Auto-fire uses the locked fish no matter what x and y are. An inactive fish is dropped
        // without any shot.
        if (!touch && autoFire && target != null) {
            hit = target;
            if (!hit.isActive()) {
                target = null;
                return;
            }
        } else {
            // Touch, or auto-fire with no lock, hit-tests the point. With auto-fire on, the fish
            // found becomes the new lock.
            hit = fishManager.findFishAt(x, y);
            if (autoFire && hit != null) {
                // 锁定目标
                lockTarget(hit);
            }
        }

        float angle = 0;
        // A bet needs a balance of at least the cannon's current bet. Otherwise the settlement is
        // reported as NotEnoughCoin and all targeting is reset, so no request is sent.
        if (hit != null) {
            // 开火
            if (GameManager.getInstance().getBalance() < cannon.getCurrentBet()) {
                Log2.debug("FishGameLayer", "fireAt hit, but insufficient balance");
                GameManager.getInstance().notifyBetSettled((int) cannon.getCurrentBet(), MCStatusCode.NotEnoughCoin.code);
                resetTarget();
            } else {
                hit.startLeaving();

                angle = cannon.aimAndFire(x, y);

                // The bet calls receive the cannon's bet as their last argument.
                long bet = cannon.getCurrentBet();
                // Category picks the request: 0 and 3 are plain shots, 1 is a dolphin bet and 2 is
                // an eel bet. Other categories send nothing. The fish's uuid goes first, and its
                // reply's localSeq is later used to find it.
                if (hit.getCategory() == 0 ||
                        hit.getCategory() == 3) {
                    BulletResult.sendFishShot(hit.getUuid(), hit.getType(), bet);
                } else if (hit.getCategory() == 1) {
                    BulletResult.sendDolphinBet(hit.getUuid(), hit.getType(), bet);
                } else if (hit.getCategory() == 2) {
                    BulletResult.sendEelBet(hit.getUuid(), hit.getType(), bet);
                }

            }
        }

        // The cannon is aimed and fired at the point even when no fish is under it.
        cannon.aimAndFire(x, y);

        // Effects and sound play whenever a fish was found, including a refused bet, where angle
        // stays 0.
        if (hit != null) {
            hitEffect.playExplosion(x, y, cannon.getRank(), hit.getCategory(), hit.getType(), angle);
            this.playFireSound(cannon.getRank());
        }
    }

    /**
     * Maps cannon ranks 0 to 3 to effects 11 to 14; any other rank falls back to 11.
     */
    private void playFireSound(int index) {
        int effect = 11;
        switch (index) {
            case 0:
                effect = 11;
                break;
            case 1:
                effect = 12;
                break;
            case 2:
                effect = 13;
                break;
            case 3:
                effect = 14;
                break;
        }
        SicBoSound.getInstance().playEffect(effect);
    }

    /**
     * Settles a winning plain shot. It finds the fish by the reply's sequence, drops the lock if
     * that fish was locked, shows the win and a coin burst at its position, then recycles it and
     * spawns a new fish. A sequence with no fish does nothing.
     */
    private void killFish(final long bulletSeq, long coin) {
        Fish hitFish = fishManager.findFishById(bulletSeq);
        if (hitFish != null) {
            if (target == hitFish) {
                target = null;
            }

            float tx = hitFish.getPositionX(), ty = hitFish.getPositionY();
            SicBoSound.getInstance().playEffect(15);

            coinEffect.showScore(tx, ty, coin);

            // Particle count grows with the log of the win. For example, 100 coins gives 5 + 4.6,
            // cast to 9. onEvent only calls this with coin above 0, so the log is defined.
            hitEffect.burstCoins(tx, ty, 35.f, 578.f, (int) (5 + Math.log(coin)));

            fishManager.recycleFish(hitFish);
            fishManager.spawnFish();
        }
    }

    /**
     * explosion is the reply's odds value. The dolphin is recycled at once, and a bomb flies from
     * its spot to a fixed point at half the width and 500. The win and coin burst appear at that
     * point only when the bomb reports it has finished.
     */
    private void launchDolphinBomb(int explosion, long bulletSeq, long coin) {
        Fish dolphin = fishManager.findFishById(bulletSeq);
        if (dolphin == null) {
            Log2.warn("FishGameLayer", "cannot find dolphin with uuid:", bulletSeq);
            return;
        }

        final float dx = dolphin.getPositionX();
        final float dy = dolphin.getPositionY();

        final float tx = width / 2.f;
        final float ty = 500;

        fishManager.recycleFish(dolphin);

        DolphinBomb bomb = DolphinBomb.create();
        hitEffect.addChild(bomb);
        bomb.start(explosion, dx, dy, tx, ty);
        bomb.setListener(new DolphinBomb.DolphinBombListener() {
            @Override
            public void onFinished(DolphinBomb bomb) {
                coinEffect.showScore(tx, ty, coin);

                hitEffect.burstCoins(tx, ty, 35.f, 578.f, (int) (5 + Math.log(coin)));
            }
        });
    }

    /**
     * Collects the fish the eel will take before marking it captured, and schedules the eel's
     * recycling after 1.12 s. If there are targets, it stores their context and asks the server to
     * explode them. An eel that cannot be found is only logged.
     */
    private void captureEel(final long bulletSeq) {
        final Fish eel = fishManager.findFishById(bulletSeq);
        if (eel == null) {
            Log2.warn("FishGameLayer", "cannot find eel with uuid:", bulletSeq);
            return;
        }

        final List<Fish> hitFish = fishManager.findEelTargets(eel);

        eel.markCaptured();
        scene.addAction(new TimedAction(1.12f) {
            @Override
            public void performStep(Node node) {
                fishManager.recycleFish(eel);
            }
        });

        if (hitFish == null || hitFish.isEmpty()) {
            return;
        }

        List<Long> uuids = new ArrayList<>();
        for (Fish fish : hitFish) {
            uuids.add(fish.getUuid());
        }

        // 存储局部上下文
        long localSeq = System.nanoTime();
        EelBlast blast = new EelBlast();
        // fishId holds the current bet; settleEelExplosion multiplies it by each fish's odds to
        // get its win.
        blast.fishId = (int) cannon.getCurrentBet();
        blast.startX = eel.getPositionX();
        blast.startY = eel.getPositionY();
        // Only uuids are kept, and the fish are looked up again on settlement, so any recycled by
        // then are skipped.
        blast.existIds = uuids;
        eelBlasts.put(localSeq, blast);

        // 发送请求
        BulletResult.sendExplosionEel(localSeq, blast.fishId, hitFish);
    }


    /**
     * Runs for error replies too, after onEvent has requested a sync. Fish still present are
     * marked captured and get a lightning bolt from the eel's start point. After 1.12 s each shows
     * odds times bet and is recycled. For example, odds 20 with a bet of 50 gives 1000 coins and 2
     * + 6.9, cast to 8 particles. Then the balance is set and the context removed.
     */
    private void settleEelExplosion(final long localSeq, final ExplosionEelRsp rsp) {
        if (rsp == null) return;

        EelBlast context = eelBlasts.get(localSeq);
        // A key with no stored context, such as one already settled, is logged and ignored.
        if (context == null) {
            Log2.warn("FishGameLayer", "cannot find eel explosion context");
            return;
        }

        final List<Fish> hitFish = new ArrayList<>();
        for (long id : context.existIds) {
            Fish fish = fishManager.findFishById(id);
            if (fish != null) {
                hitFish.add(fish);
            }
        }

        for (Fish fish : hitFish) {
            fish.markCaptured();
            hitEffect.playLightning(context.startX, context.startY, fish.getPositionX(), fish.getPositionY(), bonusEffect);
        }

        scene.addAction(new TimedAction(1.12f) {
            @Override
            public void performStep(Node node) {
                for (Fish fish : hitFish) {
                    NewFishInfo fishInfo = FishConfigParser.getFishInfo(fish.getType());
                    if (fishInfo != null) {
                        long coin = fishInfo.odds * context.fishId;
                        coinEffect.showScore(fish.getPositionX(), fish.getPositionY(), coin);
                        hitEffect.burstCoins(fish.getPositionX(), fish.getPositionY(),
                                35.f, 578.f, (int) (2 + Math.log(coin)));
                    } else {
                        Log2.warn("FishGameLayer",
                                "cannot find fish info of type: ", fish.getType());
                    }

                    fishManager.recycleFish(fish);
                }

                GameManager.getInstance().setScore(rsp.silverBalance);

                eelBlasts.remove(localSeq);
            }
        });
    }

    /**
     * Dispatches by event name; GAME_CHANNEL replies are further split by selector into dolphin,
     * eel and eel-explosion results.
     */
    @Override
    public void onEvent(String event, Object... args) {
        if ("BET_RESULT".equals(event)) {
            if (args != null && args.length > 0 && args[0] instanceof BetResultReply) {
                BetResultReply rsp = (BetResultReply) args[0];
                // Only winning replies, with bonusPoint above 0, remove a fish; localSeq serves as
                // the fish's id.
                if (rsp.bonusPoint > 0) {
                    killFish(rsp.localSeq, rsp.bonusPoint);
                }
            }
        } else if ("GAME_CHANNEL".equals(event)) {
            NetworkMessage networkMessage = (NetworkMessage) args[0];
            // Only successful messages carrying a GameChannel are handled; anything else is logged
            // as a failed request.
            if (networkMessage.flag && networkMessage.code == MCGameError.Ok.code
                    && networkMessage.data instanceof GameChannel) {
                GameChannel msg = (GameChannel) networkMessage.data;
                if (msg.selector == NewFishSelector.kDolphinBetRsp.code) {
                    // 监听海豚下注结果
                    DolphinBetRsp rsp = FishConverter.parseShotResult(msg.data);
                    if (rsp == null) {
                        Log2.error("FishGameLayer", "invalid bet dolphin rsp");
                        return;
                    }

                    if (rsp.error != MCGameError.Ok.code) {
                        Log2.warn("FishGameLayer",
                                "bet dolphin error:", rsp.error);
                        // On InsufficientBalance, a sync is requested and the settlement is
                        // reported as NotEnoughCoin; other errors are only logged.
                        if (rsp.error == MCGameError.InsufficientBalance.code) {
                            Log2.debug("FishGameLayer", "bet dolphin insufficient coin");
                            BulletResult.sendFishSync();
                            GameManager.getInstance().notifyBetSettled((int) cannon.getCurrentBet(),
                                    MCStatusCode.NotEnoughCoin.code);
                        }
                    } else {
                        // On success the balance comes from the reply. A dolphin is blown up only
                        // when destroy is set, with odds as the explosion and bonusPoint as the
                        // win.
                        GameManager.getInstance().setScore(rsp.silverBalance);

                        if (rsp.destroy) {
                            launchDolphinBomb(
                                    rsp.odds, msg.localSeq, rsp.bonusPoint);
                        }
                    }
                } else if (msg.selector == NewFishSelector.kEelBetRsp.code) {
                    // 监听电鳗下注结果
                    EelBetRsp rsp = FishConverter.parseFishKill(msg.data);
                    if (rsp == null) {
                        Log2.error("FishGameLayer", "invalid bet eel rsp");
                        return;
                    }

                    if (rsp.error != MCGameError.Ok.code) {
                        Log2.warn("FishGameLayer", "bet eel error:", rsp.error);
                        if (rsp.error == MCGameError.InsufficientBalance.code) {
                            Log2.debug("FishGameLayer", "bet dolphin insufficient coin");
                            BulletResult.sendFishSync();
                            GameManager.getInstance().notifyBetSettled((int) cannon.getCurrentBet(), MCStatusCode.NotEnoughCoin.code);
                        }
                    } else {
                        GameManager.getInstance().setScore(rsp.silverBalance);

                        // A destroyed eel starts the chain capture for the fish whose uuid matches
                        // the reply's localSeq.
                        if (rsp.destroy) {
                            captureEel(msg.localSeq);
                        }
                    }
                } else if (msg.selector == NewFishSelector.kExplosionEelRsp.code) {
                    // 监听电鳗爆炸结果
                    ExplosionEelRsp rsp = FishConverter.parseFishBalance(msg.data);
                    if (rsp == null) {
                        Log2.error("FishGameLayer", "invalid bet eel explosion rsp");
                        return;
                    }

                    // An error requests a sync, but settlement still runs so the stored context is
                    // played out and removed.
                    if (rsp.error != MCGameError.Ok.code) {
                        Log2.warn("FishGameLayer", "explosion eel error:", rsp.error);
                        BulletResult.sendFishSync();
                    }

                    settleEelExplosion(msg.localSeq, rsp);
                }
            } else {
                Log2.error("FishGameLayer",
                        "game channel request failed, msg:", networkMessage);
            }
        } else if ("ENTER_ROOM".equals(event)) {
            Log2.debug("FishGameLayer", "收到创建/进入房间成功消息, 创建飞机并初始化火炮");
            SicBoSound.getInstance().playEffectWithLoop(10, -1);
            // In mode 2 the fish manager is left as it is; any other mode resets it to normal.
            if (fishManager.getMode() == 2) {
                Log2.debug("FishGameLayer", "正在执行鱼阵逻辑");
            } else {
                fishManager.resetToNormal();
            }

            if (args != null && args.length > 0 && args[0] instanceof EnterRoomData) {
                EnterRoomData data = (EnterRoomData) args[0];
                List<Long> ranks = data.betRanks;

                // The starting bet level is 0, or firstBetIndex from the room state, replaced by a
                // saved PREF_USER_BETTING_RANK of 0 or more. For example, a server index of 2 with
                // a saved 1 gives 1.
                int rank = 0;
                NewFishInitState state = FishConverter.parseFirstBet(data.state);
                if (state != null) {
                    rank = (int) state.firstBetIndex;
                }

                SharedPreferences prefs = GameManager.getInstance().getPreferences();
                if (prefs != null) {
                    int savedRank = prefs.getInt("PREF_USER_BETTING_RANK", -1);
                    if (savedRank >= 0) {
                        rank = savedRank;
                    }
                }

                this.cannon.setBetLevels(ranks, rank);
            }

        } else if ("NETWORK_NOTIFY".equals(event)) {
            if (args != null && args.length > 0 && args[0] instanceof NetworkMessage) {
                NetworkMessage msg = (NetworkMessage) args[0];
                GameChannel data = (GameChannel) msg.data;
                // Each push is handled only when both its parsed type and its selector match. A
                // shoal push drops the lock, then starts the warning and the population.
                if (msg.parsedData instanceof FishPopulation
                        && data.selector == NewFishSelector.kSharkAppearBrd.code) {
                    this.lockTarget((Fish) null);

                    FishPopulation notify = (FishPopulation) msg.parsedData;
                    Log2.debug("FishGameLayer", "!!!鱼阵来袭!!! msg:", msg, "nty:", notify);

                    if (shoalWarning != null) {
                        shoalWarning.start();
                    }
                    if (fishManager != null) {
                        fishManager.startPopulation(notify);
                    }
                } else if (msg.parsedData instanceof AppearSpecialFish
                        && data.selector == NewFishSelector.kDolphinBrd.code) {
                    AppearSpecialFish notify = (AppearSpecialFish) msg.parsedData;
                    Log2.debug("FishGameLayer", "!!!海豚出现!!! msg:", msg, "nty:", notify);

                    fishManager.queueSpecialFish(notify);
                } else if (msg.parsedData instanceof AppearElectricEel
                        && data.selector == NewFishSelector.kEelBrad.code) {
                    AppearElectricEel notify = (AppearElectricEel) msg.parsedData;
                    Log2.debug("FishGameLayer", "!!!电鳗出现!!! msg:", msg, "nty:", notify);

                    fishManager.queueElectricEel(notify);
                } else {
                    Log2.debug("FishGameLayer", "未知 channel 推送", msg);
                }
            }
        } else if ("RECONNECT".equals(event)) {
            // Only the touch flag is cleared; the lock and auto-fire setting stay as they were.
            Log2.debug("FishGameLayer", "收到重连消息, 重置用户触摸状态");
            touching = false;
        }
    }
}
