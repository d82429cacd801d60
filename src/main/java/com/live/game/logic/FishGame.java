/*
 * Simulates a fish-shooting game server in memory: one wallet balance, a once-per-second tick that
 * moves between a running phase and a bonus-fish spawn phase, and handlers for bet and channel
 * requests that change the balance and answer through a ResponseCallback. reset() must run before
 * play, because it seeds the balance, the phase counters and both cooldowns. tick() returns
 * broadcast payloads built with packMessage. Request handlers reply only through the callback, and
 * the channel handlers receive a notify list that none of them fills. bonusFishId and bonusOdds
 * are set when a bonus fish spawns, and settleBet or the end of the spawn phase clears them.
 */
package com.live.game.logic;

import android.util.SparseIntArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.model.protobuf.BetProto;
import com.live.game.model.protobuf.PbLiveGameNewFish;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.ResponseCallback;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class FishGame extends BaseGame
{
    /**
     * tick() checks phase against these two values. While the phase is GAME_PHASE_RUNNING,
     * cooldowns advance and random events can fire. GAME_PHASE_FISH_SPAWN only waits out the bonus
     * fish's lifetime.
     */
    private static final int GAME_PHASE_RUNNING = 0;
    private static final int GAME_PHASE_FISH_SPAWN = 1;

    /**
     * This is the only wallet. settleBet, handleShoot and handleSkill debit it after checking that
     * it covers the amount. handleFishKill and winning bets credit it.
     */
    private long balance;
    /**
     * Both cooldowns are counted in running-phase ticks. An event notice or a bonus round can fire
     * only once its counter passes 70, and firing resets that counter to 0.
     */
    private int fishCooldown;
    private int specialCooldown;
    private int phase;
    /**
     * phaseTicks counts ticks since the current phase began. reset() gives it a head start.
     */
    private int phaseTicks;

    /**
     * bonusFishId is 0 when no bonus fish is active. settleBet compares a bet's target type
     * against it.
     */
    private int bonusFishId;
    private int jackpot;
    private int bonusOdds;
    /**
     * Maps fish type to payout multiplier. SparseIntArray.get returns 0 for an absent key, and
     * settleBet and handleFishKill both rely on that 0.
     */
    private SparseIntArray multipliers = new SparseIntArray();

    public FishGame()
    {
        // These are the same eight odds that buildConfig advertises for fish types 1 to 8.
        // Changing one table without the other makes payouts differ from what clients are shown.
        multipliers.put(1, 2);
        multipliers.put(2, 3);
        multipliers.put(3, 5);
        multipliers.put(4, 6);
        multipliers.put(5, 10);
        multipliers.put(6, 20);
        multipliers.put(7, 25);
        multipliers.put(8, 15);
    }

    @Override
    public int getGameId()
    {
        return MCGameId.Fish1002.code;
    }

    @Override
    public long getBalance()
    {
        return balance;
    }

    @Override
    public void reset()
    {
        // Each reset draws a fresh random starting balance from MathUtils within this range.
        this.balance = MathUtils.randomLong(10000, 114514L);
        this.phase = GAME_PHASE_RUNNING;
        // phaseTicks starts at 120 and the spawn threshold is 180, so the first bonus fish appears
        // after 60 ticks (60 s at 1000 ms per tick). Later spawns come every 180 running ticks.
        this.phaseTicks = 2 * 60;
        // Trace of the starting values: fishCooldown is 40 + n after n ticks, so it first passes
        // 70 at n = 31. specialCooldown starts at 67 and passes 70 at n = 4. Either event still
        // needs its branch of the random roll.
        this.fishCooldown = 2 * 20;
        this.specialCooldown = 3 * 20 + 7;
    }

    @Override
    public List<ByteString> fillSnapshot(BetProto.BetConfig.Builder builder)
    {
        // With no builder nothing is filled. In both cases null is returned, since a snapshot
        // produces no broadcast.
        if (null == builder) return null;
        builder.setConfig(this.buildConfig().toByteString())
                .setState(this.buildHeartbeat().toByteString());
        return null;
    }

    @Override
    public List<ByteString> onChannelMessage(ResponseCallback callback, BetProto.BetRecord message)
    {
        int cmdId = MCCmd.kGameChannel2SvrReq.code;
        List<ByteString> notify = new ArrayList<>();

        try {
            // The message id picks the protobuf type used to parse the body. Any other id is
            // ignored, and an empty notify list is returned without a callback.
            long v = message.getMessageId();
            if (v == 17L) {
                this.handleShoot(PbLiveGameNewFish.ShootRequest.parseFrom(message.getBody()), callback, notify);
            } else if (v == 21L) {
                this.handleSkill(PbLiveGameNewFish.SkillRequest.parseFrom(message.getBody()), callback, notify);
            } else if (v == 23L) {
                this.handleFishKill(PbLiveGameNewFish.KillRequest.parseFrom(message.getBody()), callback, notify);
            }
        }

        catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is reported to the caller with a generic status code. The
            // empty notify list is still returned.
            e.printStackTrace();
            callback.onFailure(cmdId,
                    MCStatusCode.Unknown.code, "invalid channel body");

        }

        return  notify;
    }

    @Override
    public List<ByteString> onRequest(ResponseCallback callback, int cmdId, byte[] data)
    {
        try {
            // Only simple bet requests are handled. Any other cmdId returns null and never touches
            // the callback.
            if (cmdId == MCCmd.kSimpleBetReq.code) {
                this.settleBet(callback, BetProto.BetRequest.parseFrom(data));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            callback.onFailure(cmdId,
                    MCStatusCode.Unknown.code, "invalid pb");

        }

        return null;
    }

    @Override
    public List<ByteString> tick()
    {
        List<ByteString> notify = new ArrayList<>();
        // The counter is incremented before the checks, so every threshold counts ticks already
        // spent in the current phase.
        this.phaseTicks++;
        if (this.phase == GAME_PHASE_RUNNING) {
            if (this.phaseTicks >= 3 * 60) {
                this.phaseTicks = 0;
                // After the switch to the spawn phase, the rest of this running-phase block still
                // executes for the same tick. So the cooldowns advance and the random roll happens
                // once more.
                this.phase = GAME_PHASE_FISH_SPAWN;
                notify.addAll(this.buildFishSpawn());
            }

            this.fishCooldown++;
            this.specialCooldown++;

            // A single roll decides which counter may fire this tick. Below 20 it is the event
            // notice, otherwise the bonus round. At most one of the two can fire per tick, while
            // the other counter keeps growing.
            int r = MathUtils.randomInt(0, 100);
            if (r < 20) {
                if (this.fishCooldown > 70) {
                    notify.addAll(this.buildEventNotice());
                    this.fishCooldown = 0;
                }
            } else {
                if (this.specialCooldown > 70) {
                    notify.addAll(this.buildBonusRound());
                    this.specialCooldown = 0;
                }
            }
        } else if (this.phase == GAME_PHASE_FISH_SPAWN && this.phaseTicks >= 40) {
            this.bonusFishId = 0;
            this.bonusOdds = 0;
            this.phase = GAME_PHASE_RUNNING;
            this.phaseTicks = 0;
        }

        // Callers get null rather than an empty list when no broadcast is due.
        return notify.isEmpty() ? null : notify;
    }

    @Override
    public long getTickMillis() {
        // All tick thresholds in this class are counts of these 1000 ms ticks.
        return 1000;
    }

    private PbLiveGameNewFish.FishConfigList buildConfig()
    {
        return PbLiveGameNewFish.FishConfigList.newBuilder()
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(1).setOdds(2).setSpawnWeight(120).setSpeed(100).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(2).setOdds(3).setSpawnWeight(100).setSpeed(80).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(3).setOdds(5).setSpawnWeight(80).setSpeed(80).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(4).setOdds(6).setSpawnWeight(50).setSpeed(60).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(5).setOdds(10).setSpawnWeight(20).setSpeed(60).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(6).setOdds(20).setSpawnWeight(10).setSpeed(50).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(7).setOdds(25).setSpawnWeight(5).setSpeed(40).build())
                .addFishConfigs(PbLiveGameNewFish.FishConfig.newBuilder().setFishType(8).setOdds(15).setSpawnWeight(15).setSpeed(60).build())
                .build();
    }

    private PbLiveGameNewFish.FishGameInfo buildHeartbeat()
    {
        // The round id is always 1.
        return PbLiveGameNewFish.FishGameInfo.newBuilder().setRoundId(1L).build();
    }

    private List<ByteString> buildFishSpawn()
    {
        // The fish id is String.hashCode of the nanoTime text, so it can be any int, including a
        // negative one. settleBet matches a long target type against this int.
        String id = Long.toString(System.nanoTime());
        this.bonusFishId = id.hashCode();
        // The odds are redrawn for every spawn. The same value is broadcast to clients and later
        // used as the bonus multiplier in settleBet.
        this.bonusOdds = MathUtils.randomInt(10, 151);

        PbLiveGameNewFish.BonusFishSpawn ff = PbLiveGameNewFish.BonusFishSpawn.newBuilder().
                setFishId(this.bonusFishId).setLifeTime(40).setOdds(this.bonusOdds).build();
        List<ByteString> data = new ArrayList<>();
        // The bonus-fish broadcast is packed under message id 19.
        data.add(packMessage(19, ff));
        return  data;
    }

    private List<ByteString> buildEventNotice()
    {
        // The event notice always carries event id 101 and duration 50.
        PbLiveGameNewFish.EventNotice notice = PbLiveGameNewFish.EventNotice.newBuilder()
                .setEventId(101)
                .setDuration(50)
                .build();
        List<ByteString> notify = new ArrayList<>();
        notify.add(packMessage(16, notice));

        return notify;
    }

    private List<ByteString> buildBonusRound()
    {
        // A new jackpot is drawn for every bonus round. The code shown only stores and broadcasts
        // it.
        this.jackpot = MathUtils.randomInt(1000, 10000);
        List<Integer> extendOdds = new ArrayList<>();
        extendOdds.add(1);
        extendOdds.add(2);
        extendOdds.add(3);
        extendOdds.add(4);
        extendOdds.add(5);

        // Extended odds are always 1 to 5, and the bet cost is always 50.
        PbLiveGameNewFish.BonusRound ff = PbLiveGameNewFish.BonusRound.newBuilder()
                .setJackpot(this.jackpot)
                .setDuration(10)
                .addAllExtendOdds(extendOdds)
                .setBetCost(50)
                .build();

        List<ByteString> notify = new ArrayList<>();

        notify.add(packMessage(20, ff));

        return notify;
    }

    /**
     * The bet is validated, the stake is debited, and then any winnings are credited on top. For
     * example, balance 1000 with stake 20 on type 5 becomes 980, then 1180 if the roll wins 20 ×
     * 10. A null callback or request returns silently.
     */
    private void settleBet(ResponseCallback callback, BetProto.BetRequest req)
    {
        if (callback == null || req == null)
            return;

        int cmdId = MCCmd.kSimpleBetReq.code;
        long reqSeq = req.getSeq();
        long betType = req.getTargetType();
        long betPoints = req.getBetPoint();
        long win;
        boolean win2 = false;

        // The stake must be positive and covered by the balance. A failure returns before any
        // balance change.
        if (betPoints <= 0) {
            callback.onFailure(cmdId, MCStatusCode.Unknown.code, "invalid parameter");
            return;
        } else if (this.balance < betPoints) {
            callback.onFailure(cmdId, MCStatusCode.NotEnoughCoin.code, "not enough game coins");
            return;
        }

        this.balance -= betPoints;

        // An unknown type falls back to using the type number itself as the multiplier. For
        // example, type 12 gives odds 12, while type 3 maps to 5. The cast to int truncates large
        // target values.
        int odds = multipliers.get((int)betType);
        if (odds == 0) {
            odds = (int)betType;
        }

        // While no bonus fish is active, bonusFishId is 0, so a target type of 0 also lands here.
        // It pays 0 × stake and, on a winning roll, sets win to true and restarts phaseTicks.
        if (betType == bonusFishId) {
            // The bonus needs a roll above 90. For example, bonusOdds 100 with stake 50 pays 5000.
            // The fish is then cleared and the game returns to running, so a spawn can be won at
            // most once.
            if (MathUtils.randomInt(0, 100) > 90) {
                win = this.bonusOdds * betPoints;
                this.bonusFishId = 0;
                this.bonusOdds = 0;
                this.phase = GAME_PHASE_RUNNING;
                this.phaseTicks = 0;

                this.balance += win;
                win2 = true;
            } else {
                win = 0L;
            }

        } else {
            // A normal target wins on a roll above 30 and pays odds × stake. For example, type 6
            // at stake 10 credits 200.
            if (MathUtils.randomInt(0, 100) > 30) {
                win = odds * betPoints;
                this.balance += win;
                win2 = true;
            } else {
                win = 0L;
            }
        }

        // The reply echoes the request's seq and carries the post-settlement balance, the amount
        // won and the win flag.
        BetProto.BetResponse resp = BetProto.BetResponse.newBuilder().setGameId(this.getGameId())
                .setSeq(reqSeq).setBalance(this.balance).setWinPoint(win).setWin(win2).setSettled(true).build();

        callback.onSuccess(cmdId, resp.toByteArray());
    }

    /**
     * The shot is validated like a bet. The stake is then debited on every outcome, and a roll
     * below 10 also credits stake × a random grade. Example: stake 10 with grade 50 changes the
     * balance by −10 + 500. The notify list is not used.
     */
    private void handleShoot(PbLiveGameNewFish.ShootRequest req, ResponseCallback callback,  List<ByteString> notify)
    {
        int cmdId = MCCmd.kGameChannel2SvrReq.code;

        if (req.getBetPoint() <= 0) {
            callback.onFailure(cmdId, MCGameError.Unknown.code, "invalid parameter");
            return;
        } else if (this.balance < req.getBetPoint()) {
            callback.onFailure(cmdId, MCGameError.InsufficientBalance.code, "insufficient balance");
            return;
        }

        PbLiveGameNewFish.ShootResult.Builder resp = PbLiveGameNewFish.ShootResult.newBuilder();
        int r= MathUtils.randomInt(0, 100);
        if (r < 10) {
            int grade = MathUtils.randomInt(10, 151);
            long win = req.getBetPoint() * grade;

            this.balance -= req.getBetPoint();
            this.balance += win;
            resp.setHit(true).setOdds(grade).setWinPoint(win);
        } else {
            this.balance -= req.getBetPoint();
        }

        resp.setBalance(this.balance);

        // The result is wrapped with packMessage under id 18 and sent as the callback payload, not
        // as a broadcast.
        callback.onSuccess(cmdId, packMessage(18, resp.build()).toByteArray());
    }

    /**
     * The cost must be positive and covered by the balance. It is always debited, and a roll below
     * 20 only sets the triggered flag. The reply is packed under id 22.
     */
    private void handleSkill(PbLiveGameNewFish.SkillRequest req, ResponseCallback callback, List<ByteString> notify)
    {
        int cmdId = MCCmd.kGameChannel2SvrReq.code;
        if (req.getCost() <= 0) {

            callback.onFailure(cmdId,
                    MCGameError.Unknown.code,
                    "invalid parameter");
            return;
        } else if (this.balance < req.getCost()) {
            callback.onFailure(cmdId,
                    MCGameError.InsufficientBalance.code,
                    "insufficient balance");
            return;
        }

        PbLiveGameNewFish.SkillResult.Builder resp = PbLiveGameNewFish.SkillResult.newBuilder();
        this.balance -= req.getCost();
        if (MathUtils.randomInt(0, 100) < 20) {
            resp.setTriggered(true);
        }

        resp.setBalance(this.balance);

        callback.onSuccess(cmdId, packMessage(22, resp.build()).toByteArray());

    }

    /**
     * Each killed fish adds stake × its multiplier to the win. Unknown types add 0 because
     * SparseIntArray.get returns 0. Example: stake 10 with fish types 1 and 5 gives 10 × 2 + 10 ×
     * 10 = 120. The balance is only credited here; no stake is taken and no balance check is made.
     */
    private void handleFishKill(PbLiveGameNewFish.KillRequest req,
                                ResponseCallback callback,
                                List<ByteString> notify)
    {
        int cmdId = MCCmd.kGameChannel2SvrReq.code;

        if (req.getBetPoint() <= 0) {
            callback.onFailure(cmdId,
                    MCGameError.Unknown.code,
                    "invalid parameter");
            return;
        } else if (req.getFishesCount() == 0) {
            callback.onFailure(cmdId,
                    MCGameError.Unknown.code,
                    "invalid parameter");
            return;
        }

        long win = 0;
        for (int i = 0; i < req.getFishesCount(); i++) {
            PbLiveGameNewFish.KilledFish f = req.getFishes(i);
            long odds = multipliers.get(f.getFishType());
            win += req.getBetPoint() * odds;
        }

        this.balance += win;
        // The kill reply carries only the new balance, not the amount won.
        callback.onSuccess(cmdId, packMessage(24, PbLiveGameNewFish.KillResult.newBuilder().setBalance(this.balance).build()).toByteArray());
    }
}
