/*
 * Keeps a static, id-keyed table of fish info parsed from a NewFishList protobuf, which other code
 * reads through getFishInfo. load replaces the table only when the bytes parse and hold at least
 * one fish. Null, empty, unparsable or fishless input leaves the earlier table as it was and
 * returns false. Speed is not read from the message but taken from a fixed table by list position.
 */
package com.live.game.games.fish.logic;

import android.util.SparseArray;

import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.game.model.protobuf.PbLiveGameNewFish;
import com.live.joystick.log.Log2;

/**
 * fish config
 */
public class FishConfigParser {

    private static float speedScale = 0.4f;
    private static SparseArray<NewFishInfo> fishInfos = new SparseArray<>();

    /**
     * True only after a load that stored at least one fish and before clear is called.
     */
    public static boolean isLoaded() {
        return fishInfos != null && fishInfos.size() > 0;
    }

    public static boolean load(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        PbLiveGameNewFish.NewFishList liveGameNewFish;
        try {
            liveGameNewFish = PbLiveGameNewFish.NewFishList.parseFrom(bytes);
            if (liveGameNewFish.getFishesCount() > 0) {
                fishInfos.clear();
                // Speeds by list position, scaled by speedScale and truncated. Position 0 gives
                // (int)(200*0.4)=80 and position 3 gives (int)(138*0.4)=55. Positions 8 and beyond
                // reuse the last entry, (int)(92*0.4)=36.
                int[] speeds = {200, 184, 184, 138, 138, 138, 115, 92};
                for (int i = 0; i < liveGameNewFish.getFishesCount(); i++) {
                    PbLiveGameNewFish.FishInfo fish = liveGameNewFish.getFishes(i);
                    NewFishInfo fishInfo = new NewFishInfo();
                    fishInfo.fishId = fish.getFishId();
                    fishInfo.odds = fish.getOdds();
                    if (i >= speeds.length) {
                        fishInfo.speed = (int) (speeds[speeds.length - 1] * speedScale);
                    } else {
                        fishInfo.speed = (int) (speeds[i] * speedScale);
                    }
                    fishInfo.weight = fish.getWeight();
                    // A repeated fishId overwrites the earlier entry, and the stored speed then
                    // comes from the later position.
                    fishInfos.put(fishInfo.fishId, fishInfo);
                }
                return true;
            }
        } catch (InvalidProtocolBufferException e) {
            Log2.error("FishGameConfig", "unable to parse proto:", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Never returns null: an unknown id yields a new NewFishInfo with only fishId set. That object
     * is not stored, so each lookup of the same unknown id logs again and returns a new object.
     */
    public static NewFishInfo getFishInfo(int fishId) {
        NewFishInfo fishInfo = fishInfos.get(fishId);
        if (fishInfo != null) {
            return fishInfo;
        }
        Log2.error("FishGameConfig", "no fish info with id:", fishId, "return a fake one");
        fishInfo = new NewFishInfo();
        fishInfo.fishId = fishId;
        return fishInfo;
    }

    public static void clear() {
        if (fishInfos != null) {
            fishInfos.clear();
        }
    }
}
