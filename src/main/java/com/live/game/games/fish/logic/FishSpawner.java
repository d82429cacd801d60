/*
 * Produces SpawnRequest values that describe fish to create. nextSpawn picks fish ids 1 to 8 by
 * their configured weights and forces in guard fish 6 or 7 once enough lower picks have passed.
 * The create methods build requests for fixed, info-based, special and explosion spawns with a
 * preset kind and speed. Weights are read from FishConfigParser on the first nextSpawn and then
 * cached, so the config should be loaded before that call.
 */
package com.live.game.games.fish.logic;

import android.util.SparseIntArray;

import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 鱼的生成：按权重随机选鱼，6、7 号鱼按各自的出现概率定期插入
 */
public class FishSpawner {

    /**
     * Sum of the cached weights; zero makes nextSpawn read them from the config.
     */
    private int totalWeight;
    private List<Integer> weights;
    /**
     * For each guard id (6 and 7), how many picks below 6 have passed since that guard last
     * appeared.
     */
    private SparseIntArray spawnCounters;

    public FishSpawner() {
        this.weights = new ArrayList<>();
        this.spawnCounters = new SparseIntArray();
    }

    public static class SpawnRequest {
        public int fishId;
        public int kind;
        public int odds;
        public int speed;
        public int existTime;
        public List<Integer> explosionIds;
        public int explosionCount;
    }

    public SpawnRequest nextSpawn() {
        SpawnRequest spawnRequest = new SpawnRequest();
        if (totalWeight == 0) {
            for (int fishId = 1; fishId <= 8; fishId++) {
                int cur = FishConfigParser.getFishInfo(fishId).weight;
                totalWeight += cur;
                weights.add(cur);
            }
        }
        // Walks the cumulative ranges of the weights. With weights 30, 20, ..., a rand of 35
        // misses [0,30) and hits [30,50), giving fish 2. A rand outside every range leaves fishId
        // at 1.
        int rand = MathUtils.randomInt(0, totalWeight);
        int beg, end = 0;
        int fishId = 1;
        for (int i = 0; i < weights.size(); ++i) {
            beg = end;
            end += weights.get(i);
            if (rand >= beg && rand < end) {
                fishId = i + 1;
                break;
            }
        }
        // 检查 guard 鱼的出现数量
        if (fishId < 6) {
            // interval is totalWeight divided by the guard's weight. For example, weight 5 out of
            // 100 gives 20, so the guard replaces the pick when its counter reaches 21 and the
            // counter then resets. A guard with weight 0 gets an infinite interval and never
            // fires. Fish 6 is checked first; when it fires, fish 7's counter is not advanced on
            // that call.
            for (int i = 0; i < 2; ++i) {
                int gid = i + 6;
                float weight = (float) FishConfigParser.getFishInfo(gid).weight / (float) totalWeight;
                float interval = 1.0f / weight;
                int counter = spawnCounters.get(gid);
                if (counter > interval) {
                    fishId = gid;
                    spawnCounters.put(gid, 0);
                    break;
                } else {
                    counter++;
                    spawnCounters.put(gid, counter);
                }
            }
        } else {
            // A natural pick of 6 or above resets the counter stored under its own id.
            spawnCounters.put(fishId, 0);
        }

        spawnRequest.kind = 0;
        spawnRequest.fishId = fishId;
        spawnRequest.odds = FishConfigParser.getFishInfo(fishId).odds;
        spawnRequest.speed = FishConfigParser.getFishInfo(fishId).speed;
        return spawnRequest;
    }

    /**
     * Kind 3 with a fixed speed of 48; the odds come from the caller, not the config.
     */
    public SpawnRequest createFixedSpawn(int fishCode, int odds) {
        SpawnRequest request = new SpawnRequest();
        request.kind = 3;
        request.odds = odds;
        request.speed = 48;
        request.fishId = fishCode;
        return request;
    }

    public SpawnRequest createInfoSpawn(NewFishInfo fishInfo, int speed) {
        SpawnRequest request = new SpawnRequest();
        request.kind = 0;
        request.odds = fishInfo.odds;
        request.speed = speed;
        request.fishId = fishInfo.fishId;
        return request;
    }

    /**
     * Kind 1 with a fixed speed of 37; odds stay at the int default of 0.
     */
    public SpawnRequest createSpecialSpawn(int fishCode, int existTime) {
        SpawnRequest request = new SpawnRequest();
        request.kind = 1;
        request.speed = 37;
        request.fishId = fishCode;
        request.existTime = existTime;
        return request;
    }

    /**
     * Returns null for null input; the explosion ids are copied into a new list, so adding to or
     * removing from either list later does not change the other.
     */
    public SpawnRequest createExplosionSpawn(AppearElectricEel eel) {
        if (eel == null) {
            return null;
        }
        SpawnRequest request = new SpawnRequest();
        request.kind = 2;
        request.speed = 37;
        request.fishId = eel.fishId;
        request.existTime = eel.existTime;
        request.explosionCount = eel.canExplosionFishNum;
        request.explosionIds = new ArrayList<>(eel.canExplosionFishId);
        return request;
    }
}
