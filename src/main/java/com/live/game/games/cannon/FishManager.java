/*
 * Owns every fish in the scene. In normal mode it spawns fish on a timer from pooled nodes. In
 * population mode it runs a formation through waiting, forming, existing and leaving phases. Fish
 * call back through onFishLeave, which moves a fish back to its start, relaunches it or recycles
 * it to the idle pool depending on its origin, category and the phase. obtainFish reuses an idle
 * node with matching category, type and origin, or creates one, and attaches it under either the
 * intro layer or this node. Lookup methods search the active list for hit tests, id matches and
 * eel targets.
 */
package com.live.game.games.cannon;

import android.graphics.PointF;

import com.live.game.games.fish.logic.FishConfigParser;
import com.live.game.games.fish.logic.FishRoutes;
import com.live.game.games.fish.logic.FishSpawner;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.joystick.core.HitPolygon;
import com.live.joystick.core.Node;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FishManager extends Node implements Fish.FishLeaveListener {
    private static final String TAG = "FishLayerNode";

    private FishPopulation population;
    private List<AppearSpecialFish> specialFishQueue = new ArrayList<>();
    private List<AppearElectricEel> electricEelQueue = new ArrayList<>();

    /**
     * Only NORMAL_FISH and SPECIAL_FISH are assigned; spawning of normal, special and eel fish
     * runs only in NORMAL_FISH.
     */
    private int mode = NORMAL_FISH;

    private static final int NORMAL_FISH = 1;
    private static final int SPECIAL_FISH = 2;

    private static final int PHASE_WAITING = 0;
    private static final int PHASE_COMBINING = NORMAL_FISH;
    private static final int PHASE_EXISTED = 2; // 鱼阵存在
    private static final int PHASE_LEAVING = 3; // 鱼阵离场

    /**
     * Used only while mode is SPECIAL_FISH, except that recycling a category 3 fish sets it to
     * leaving in any mode.
     */
    private int phase = PHASE_WAITING;
    private float spawnTimer = 0;
    private float spawnInterval = 0.1f;

    /**
     * Cap on active fish for timed spawns and for the formation leader check.
     */
    private int maxFish = 18;

    /**
     * Copy-on-write lists let onFishLeave and recycleFish change them while other loops iterate
     * over snapshots without throwing.
     */
    private List<Fish> idleFish = new CopyOnWriteArrayList<>();
    private List<Fish> activeFish = new CopyOnWriteArrayList<>();
    private HitPolygon hitTester = new HitPolygon(4);

    private FishSpawner fishSpawner = new FishSpawner();

    private float phaseTime = 0;

    /**
     * Parent for population fish, drawn at z-order 999 and shown only during formations.
     */
    private IntroAnimator layer;

    public int getMode() {
        return mode;
    }

    public FishManager() {
        layer = IntroAnimator.create();
        if (null != layer) {
            layer.setZOrder(999);
            addChild(layer);
        }
    }

    /**
     * A reused node keeps its listener and parent; only its config is replaced.
     */
    private Fish obtainFish(FishSpawner.SpawnRequest spawn, boolean population) {
        for (Fish fish1 : idleFish) {
            if (fish1.getCategory() == spawn.kind && fish1.getType() == spawn.fishId && fish1.isFromPopulation() == population) {
                idleFish.remove(fish1);
                fish1.config = spawn;
                return fish1;
            }
        }
        // Creation is refused once more than 128 fish sit idle, so reuse never fails but new nodes
        // stop.
        if (idleFish.size() > 128) {
            Log2.error(TAG, "exceed pool size limitation, check your fish node's life cycle management!");
            return null;
        }
        Fish fish = Fish.create(spawn);
        if (null != fish) {
            fish.config = spawn;
            fish.setFromPopulation(population);
            fish.setListener(this);
            if (population) {
                layer.addChild((Node) fish);
            } else {
                addChild((Node) fish);
            }
        }

        return fish;
    }

    @Override
    public void updateSelf(float deltaTime) {
        if (mode == SPECIAL_FISH) {
            updatePhase(deltaTime);
        } else {
            // Each 0.1 s tick spawns at most one regular fish, one queued special fish and one
            // queued eel.
            spawnTimer += deltaTime;
            if (spawnTimer >= spawnInterval) {
                spawnTimer = 0;
                if (mode != NORMAL_FISH) {
                    return;
                }
                spawnFish();
                if (!specialFishQueue.isEmpty()) {
                    spawnSpecialFish(specialFishQueue.remove(0));
                }
                if (!electricEelQueue.isEmpty()) {
                    spawnElectricEel(electricEelQueue.remove(0));
                }
            }
        }
    }

    private void updatePhase(float deltaTime) {
        switch (phase) {
            case PHASE_WAITING: {
                // Waits until the fish frightened by startPopulation have left.
                if (activeFish.isEmpty()) {
                    phaseTime = 0;
                    phase = PHASE_COMBINING;
                    layer.start();
                    layer.setVisible(true);
                    layer.setListener(new IntroAnimator.IntroCallback() {
                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            }
            case PHASE_COMBINING: {
                // On failure the phase stays the same, so the formation is retried on the next
                // frame.
                if (spawnPopulation()) {
                    phase = PHASE_EXISTED;
                    phaseTime = 0;
                } else {
                    Log2.error(TAG, "鱼阵生成失败");
                }
                break;
            }
            case PHASE_EXISTED: {
                phaseTime += deltaTime;
                if (phaseTime >= population.existTime) {
                    Log2.debug(TAG, "鱼阵离场开始, sincePhaseStart:", phaseTime, "existTime:", population.existTime);
                    phase = PHASE_LEAVING;
                }
                break;
            }
            case PHASE_LEAVING: {
                // Returns to normal only after every active fish has left; the next
                // startPopulation resets the phase to waiting.
                if (activeFish.size() == 0) {
                    Log2.error(TAG, "鱼阵已经全部离场");
                    phase = PHASE_COMBINING;
                    mode = NORMAL_FISH;
                    layer.setVisible(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFishLeave(Fish node) {
        // While the formation is not leaving, each population fish that reaches its target is sent
        // back to its start point and loops again.
        if (node.isFromPopulation() && phase != PHASE_LEAVING) {
            // 鱼阵未进入离场阶段时，将鱼阵内的鱼重新放置
            placeFish(node);
            node.resetAge();
        } else if (node.getCategory() == 1 ||
                node.getCategory() == 2) {
            // Categories 1 and 2 are relaunched on a new route until their configured existTime
            // runs out, or at once recycled during a formation.
            if (node.getAge() >= node.config.existTime || mode == SPECIAL_FISH) {
                node.resetAge();
                recycleFish(node);
            } else {
                launchFish(node);
            }
        } else {
            recycleFish(node);
            node.resetAge();
        }
    }

    public void spawnFish() {
        if (!FishConfigParser.isLoaded()) {
            return;
        }
        if (mode != NORMAL_FISH || activeFish.size() >= maxFish) {
            return;
        }
        FishSpawner.SpawnRequest spawn = fishSpawner.nextSpawn();
        if (null == spawn) {
            return;
        }

        Fish fish = obtainFish(spawn, false);
        if (null == fish) {
            Log2.error(TAG, "unable to create new fish node");
            return;
        }
        fish.activate(System.nanoTime());
        fish.setVisible(true);
        activeFish.add(fish);
        PointF p = fish.getPosition();
        PointF t = fish.getTarget();
        FishRoutes.getInstance().pickSpawnPoint(p, t);
        // The angle from spawn point to target becomes the heading passed to setHeading.
        float heading = (float) MathUtils.angleOf(t.y - p.y, t.x - p.x);
        fish.setHeading(heading);
        fish.setPosition(p.x, p.y);
        // 预先推进鱼的位置，直到进入屏幕（最多 300 步）
        int safeCount = 300;
        while (fish.isOutOfScreen()) {
            if (safeCount-- <= 0) {
                break;
            }
            fish.updateSelf(0.033333335f);
        }
    }

    private boolean spawnPopulation() {
        if (!FishConfigParser.isLoaded()) {
            return false;
        }
        // Example: leader starts at (1014, 280) with target x = 1014 − 750 − 476 = −212, so every
        // population fish travels 1226 units left.
        if (mode != SPECIAL_FISH || null == population || activeFish.size() >= maxFish) {
            return false;
        }
        FishSpawner.SpawnRequest spawn = fishSpawner.createFixedSpawn(population.fishPopulationId, population.sharkOdds);
        if (null == spawn) {
            return false;
        }
        Fish fish = obtainFish(spawn, true);
        if (null == fish) {
            Log2.error(TAG, "unable to create new fish node");
            return false;
        }

        fish.activate(System.nanoTime());
        fish.setVisible(true);
        activeFish.add(fish);
        PointF p = fish.getPosition();
        PointF t = fish.getTarget();
        p.x = 1014f;
        p.y = 280f;
        t.x = p.x - 750f - 476f;
        t.y = p.y;
        float heading = (float) MathUtils.angleOf(t.y - p.y, t.x - p.x);
        fish.setHeading(heading);
        fish.setPosition(p.x, p.y);
        // Escorts reuse the leader's speed and heading so that the formation moves as one block.
        int speed = (int) fish.config.speed;
        // 生成护卫鱼：上下两排，每排 5 条
        for (int i = 0; i < 10; i++) {
            NewFishInfo info = FishConfigParser.getFishInfo(1);
            spawn = fishSpawner.createInfoSpawn(info, speed);
            if (null == spawn) {
                return false;
            }
            fish = obtainFish(spawn, true);
            if (null == fish) {
                Log2.error(TAG, "unable to create new fish node");
                return false;
            }

            fish.activate(System.nanoTime());
            fish.setVisible(true);
            activeFish.add(fish);
            p = fish.getPosition();
            t = fish.getTarget();

            // Ten escorts alternate rows y=140 and y=440, with x = 799 + (i/2)·92, giving columns
            // 799, 891, 983, 1075 and 1167.
            if (i % 2 == 0) {
                p.x = 769f + 30f + (i / 2) * 92f;
                p.y = 110f + 30f;
            } else {
                p.x = 769f + 30f + (i / 2) * 92f;
                p.y = 440f;
            }

            t.x = p.x - 750f - 476f;
            t.y = p.y;

            fish.setHeading(heading);
            fish.setPosition(p.x, p.y);
        }
        // 生成护卫鱼：上下两排，每排 3 条
        for (int i = 0; i < 6; i++) {
            NewFishInfo info = FishConfigParser.getFishInfo(2);
            spawn = fishSpawner.createInfoSpawn(info, speed);
            if (null == spawn) {
                return false;
            }
            fish = obtainFish(spawn, true);
            if (null == fish) {
                Log2.error(TAG, "unable to create new fish node");
                return false;
            }
            fish.activate(System.nanoTime());
            fish.setVisible(true);
            activeFish.add(fish);
            p = fish.getPosition();
            t = fish.getTarget();

            // Six escorts alternate rows y=71 and y=500, with x = 848 + (i/2)·134, giving columns
            // 848, 982 and 1116.
            if (i % 2 == 0) {
                p.x = 818f + 30f + (i / 2) * 134f;
                p.y = 41f + 30f;
            } else {
                p.x = 818f + 30f + (i / 2) * 134f;
                p.y = 530f - 30f;
            }

            t.x = p.x - 750f - 476f;
            t.y = p.y;

            fish.setHeading(heading);
            fish.setPosition(p.x, p.y);
        }
        return true;
    }

    /**
     * Moves the node back to the stored spawn point, since the stored point never changes while
     * the node moves.
     */
    private void placeFish(Fish fish) {
        PointF p = fish.getPosition();
        PointF t = fish.getTarget();
        fish.setPosition(p.x, p.y);
    }

    /**
     * normal -> populating -> normal
     */
    public void resetToNormal() {
        mode = NORMAL_FISH;
    }

    /**
     * normal -> populating
     */
    public void startPopulation(FishPopulation population) {
        // Entering the formation frightens all fish on screen so that they flee at 400 units per
        // second and clear the scene for the waiting phase.
        if (mode == SPECIAL_FISH) {
            Log2.debug(TAG, "已经处于鱼阵状态下了");
            return;
        }
        if (null == population) {
            Log2.error(TAG, "无效的 FishPopulation 通知");
            return;
        }
        this.mode = SPECIAL_FISH;
        this.phase = PHASE_WAITING;
        this.population = population;

        // 对场上所有的鱼进行惊吓处理
        for (Fish fish : activeFish) {
            fish.setFrightened();
        }
    }

    /**
     * Queued notifications are drained one per spawn tick in normal mode.
     */
    public void queueSpecialFish(AppearSpecialFish fish) {
        if (null == fish) {
            Log2.error(TAG, "无效的 AppearSpecialFish 通知");
            return;
        }
        specialFishQueue.add(fish);
    }

    public void queueElectricEel(AppearElectricEel fish) {
        if (null == fish) {
            Log2.error(TAG, "无效的 AppearElectricEel 通知");
            return;
        }
        electricEelQueue.add(fish);
    }

    /**
     * Special fish and eels are dropped, not requeued, if they are dequeued outside normal mode.
     */
    private void spawnSpecialFish(AppearSpecialFish fish) {
        if (mode != NORMAL_FISH) {
            return;
        }
        FishSpawner.SpawnRequest spawn = fishSpawner.createSpecialSpawn(fish.fishId, fish.existTime);
        if (null == spawn) {
            return;
        }
        Fish node = obtainFish(spawn, false);
        if (null == node) {
            Log2.error(TAG, "unable to create new fish node");
            return;
        }
        node.activate(System.nanoTime());
        node.setVisible(true);
        activeFish.add(node);
        launchFish(node);
    }

    /**
     * Gives the fish a fresh random route from FishRoutes and resets its age, so leave checks wait
     * another 10 s.
     */
    private void launchFish(Fish node) {
        PointF p = node.getPosition();
        PointF t = node.getTarget();
        FishRoutes.getInstance().pickSpawnPoint(p, t);

        float heading = (float) MathUtils.angleOf(t.y - p.y, t.x - p.x);
        node.setHeading(heading);
        node.setPosition(p.x, p.y);
        node.resetAge();
    }

    private void spawnElectricEel(AppearElectricEel eel) {
        if (mode != NORMAL_FISH) {
            return;
        }
        FishSpawner.SpawnRequest spawn = fishSpawner.createExplosionSpawn(eel);
        if (null == spawn) {
            return;
        }
        Fish node = obtainFish(spawn, false);
        if (null == node) {
            Log2.error(TAG, "unable to create new fish node");
            return;
        }
        node.activate(System.nanoTime());
        node.setVisible(true);
        activeFish.add(node);
        launchFish(node);
    }

    public void recycleFish(Fish fish) {
        // hide the fish
        fish.setVisible(false);
        // move the fish back to the idle pool
        activeFish.remove(fish);
        idleFish.add(fish);
        // Removing a category 3 fish triples the stored speed of each remaining active fish and
        // starts the leaving phase.
        if (fish.getCategory() == 3) {
            // boss 回收后，其余的鱼加速三倍并进入离场阶段
            for (Fish node : activeFish) {
                node.config.speed *= 3;
            }
            phase = PHASE_LEAVING;
        }
    }

    public Fish findFishById(long fishId) {
        for (Fish fish : activeFish) {
            if (fish.getUuid() == fishId) {
                return fish;
            }
        }
        return null;
    }

    public Fish findFishAt(float x, float y) {
        // No fish can be hit while a formation waits for the scene to clear.
        if (mode == SPECIAL_FISH && phase == PHASE_WAITING) {
            return null;
        }
        for (Fish fish : activeFish) {
            // Captured fish (alive=false) stay active during their pause but are skipped here; the
            // first fish in list order that contains the point wins.
            if (!fish.isActive()) {
                continue;
            }
            fish.applyHitTransform(hitTester);
            if (hitTester.containsPoint(x, y)) {
                return fish;
            }
        }
        return null;
    }

    public Fish findOnScreenFish(int category, int type) {
        for (Fish fish : activeFish) {
            // Matches only fish whose center lies inside the 750x612 area.
            if (fish.getCategory() == category && fish.getType() == type && fish.isFullyOnScreen()) {
                return fish;
            }
        }
        return null;
    }

    public List<Fish> findEelTargets(final Fish fish) {
        if (null == fish) {
            return new ArrayList<>();
        }
        final FishSpawner.SpawnRequest config = fish.config;
        // An eel needs a non-empty list of target ids and a positive count; otherwise an empty
        // list is returned.
        if (null == config || null == config.explosionIds || config.explosionIds.isEmpty() || config.explosionCount <= 0) {
            Log2.error(TAG, "invalid eel manifest", config);
            return new ArrayList<>();
        }
        // 计算列表内所有鱼类的距离关系

        List<Fish> candidates = new ArrayList<>();
        for (Fish candidate : activeFish) {
            // Only category 0 fish whose type is listed in explosionIds can be hit by the eel.
            if (candidate.getCategory() == 0 &&
                    config.explosionIds.indexOf(candidate.getType()) >= 0) {
                candidates.add(candidate);
            }
        }
        if (candidates.isEmpty()) {
            Log2.warn(TAG, "no available target for eel fish");
            return new ArrayList<>();
        }

        // Nearest first: with explosionCount 2 and candidates at distances 30, 10 and 50, the
        // result holds the fish at 10 and 30.
        Collections.sort(candidates, new Comparator<Fish>() {
            @Override
            public int compare(Fish o1, Fish o2) {
                // compare the distance d1 and d2, taking the fish(node) as the centre
                float d1 = MathUtils.distance(o1.getPositionX(), o1.getPositionY(), fish.getPositionX(), fish.getPositionY());
                float d2 = MathUtils.distance(o2.getPositionX(), o2.getPositionY(), fish.getPositionX(), fish.getPositionY());
                if (d1 == d2) {
                    return 0;
                }
                return d1 < d2 ? -1 : 1;
            }
        });
        List<Fish> result = new ArrayList<>();
        for (Fish fish1 : candidates) {
            result.add(fish1);
            if (result.size() >= config.explosionCount) {
                break;
            }
        }
        return result;
    }
}
