/*
 * Simulates a three-dice betting room in memory, driven by tick() once a second through four
 * states. Confirm-bet lasts 3 ticks, betting 10, compute 5 and waiting 10, after which reset()
 * starts a new round. During betting, the local player's bet requests debit the balance and add to
 * the slot totals, each tick adds a random bot bet, and the end of betting broadcasts a
 * highest-bidder notice. The result rolls the dice, pays the local player's stake on the winning
 * slot, and ranks the five listed players by their stakes recorded in betsByPlayer. A channel
 * message lets the player reveal early during compute once highestBid reaches 10000.
 */
package com.live.game.logic;

import android.util.LongSparseArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.event.GameManager;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.PlayerInfo;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.game.model.protobuf.BetProto;
import com.live.game.model.protobuf.BetProto.BetInfo;
import com.live.game.model.protobuf.BetProto.BetResponse;
import com.live.game.model.protobuf.BetProto.BetStatus;
import com.live.game.model.protobuf.BetProto.MultiBetResponse;
import com.live.game.model.protobuf.PbLiveGameSicBo;
import com.live.game.model.protobuf.PbLiveGameSicBo.BeginBetBrd;
import com.live.game.model.protobuf.PbLiveGameSicBo.GameResult2;
import com.live.game.model.protobuf.PbLiveGameSicBo.HighestBidderBrd;
import com.live.game.model.protobuf.PbLiveGameSicBo.PlayerBet;
import com.live.game.model.protobuf.PbLiveGameSicBo.RankEntry;
import com.live.game.model.protobuf.PbLiveGameSicBo.WinInfo;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.ResponseCallback;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SicBoGame extends BaseGame
{
    /**
     * tick() switches on these four states in order, and onChannelMessage can jump from compute
     * straight to waiting.
     */
    private static final int GAME_STATE_CONFIRM_BET = 0;
    private static final int GAME_STATE_BETTING = 1;
    private static final int GAME_STATE_COMPUTE = 2;
    private static final int GAME_STATE_WAITING = 3;
    /**
     * The three slots have bet ids 0 to 2. Both bet handlers check this same 0 to 2 range
     * directly.
     */
    private static final int GAME_SLOT_COUNT = 3;
    private static final int GAME_PLAYER_COUNT = 5;
    private static final int GAME_TICK_INTERVAL = 1000;
    /**
     * A non-triple result pays this multiplier and a triple pays 30. buildResult uses these
     * values, not the odds that buildBetTable advertises.
     */
    private static final int GAME_BET_COEFF = 2;

    private int state;
    /**
     * phaseTime is the advertised length of the current state. buildState reports phaseTime minus
     * phaseTicks as the remaining time.
     */
    private int phaseTime;
    private int phaseTicks;
    /**
     * reset() redraws the balance, so it starts fresh every round, not just when the game is
     * created.
     */
    private long balance;
    /**
     * The list holds five fixed entries, and index 0 is always the local user.
     */
    private List<PlayerInfo> players = new ArrayList<>();
    /**
     * The local player's bets add to both slot lists, but bot bets from buildRandomBet add only to
     * betSlots. So betSlots holds the room totals, and totalBetSlots holds only the stakes that
     * buildResult pays out.
     */
    private List<BetItem> betSlots = new ArrayList<>();
    private List<BetItem> totalBetSlots = new ArrayList<>();
    private List<AwardResult> history = new ArrayList<>();
    /**
     * highestBid sums the local player's stakes this round. At 10000 or more, the player is named
     * highest bidder and may reveal early.
     */
    private long highestBid;
    /**
     * This map holds per-uid, per-slot stakes from bot bets only. buildResult reads it to compute
     * rank entries.
     */
    private LongSparseArray<List<BetItem>> betsByPlayer = new LongSparseArray<>();

    public SicBoGame()
    {
        for (int i = 0; i < GAME_PLAYER_COUNT; i++) {
            PlayerInfo player = new PlayerInfo();
            // Only the five fixed entries below are ever put into players.
            player.userName = String.format(Locale.ENGLISH, "top5_%d", i);
            player.avatar = String.format(Locale.ENGLISH, "avatar_top_%d.png", i);
            player.uid = MathUtils.randomLong(1, 10 * 1000L * 1000L);
            if ( i == 0){
                player.userName = "myself";
                // The first entry is overwritten with the real user id from GameManager, so rank
                // entries and bids can refer to the local user.
                player.uid = GameManager.getInstance().getUserId();
            }
            players.add(player);
        }
        // Each slot gets two separate BetItem objects, so adding to one list never changes the
        // other.
        for (int i = 0; i < GAME_SLOT_COUNT; i++) {
            BetItem item = new BetItem();
            item.betId = i;
            item.betPoint = 0;

            BetItem item2 = new BetItem();
            item2.betId = i;
            item2.betPoint = 0;

            betSlots.add(item);
            totalBetSlots.add(item2);
        }
    }

    @Override
    public int getGameId()
    {
        return MCGameId.SicBo1000.code;
    }

    @Override
    public long getBalance()
    {
        return balance;
    }

    @Override
    public void reset()
    {
        // The round restarts in confirm-bet with a 3-tick phase. Players and the uids in
        // betsByPlayer keys are not kept across rounds, because the map is cleared.
        this.state = GAME_STATE_CONFIRM_BET;
        this.phaseTime = 3;
        this.phaseTicks = 0;
        this.balance = MathUtils.randomLong(10000, 114514L);
        this.betsByPlayer.clear();
        this.highestBid = 0L;

        for (BetItem item: totalBetSlots) {
            item.betPoint = 0;
        }

        for (BetItem item: betSlots) {
            item.betPoint = 0;
        }

    }

    @Override
    public List<ByteString> fillSnapshot(BetProto.BetConfig.Builder builder)
    {
        if (null == builder) return null;
        // Table and state are both rebuilt on every call. Null is returned because a snapshot
        // produces no broadcast.
        builder.setConfig(buildBetTable().toByteString())
                .setState(buildState().toByteString());
        return null;
    }

    @Override
    public List<ByteString> onChannelMessage(ResponseCallback callback, BetProto.BetRecord message)
    {
        List<ByteString> data = new ArrayList<>();
        int cmdId = MCCmd.kGameChannel2SvrReq.code;

        // Message 259 is the early reveal. It fails outside compute or below a 10000 bid. On
        // success, the result is broadcast at once and the state jumps to waiting, so the compute
        // state's own reveal on its fifth tick never runs. Other message ids return an empty list
        // without a callback.
        if (message.getMessageId() == 259L) {
            if (this.state != GAME_STATE_COMPUTE) {
                callback.onFailure(cmdId, MCStatusCode.Unknown.code, "not revealing phase");
            } else {
                if (this.highestBid < 10000) {
                    callback.onFailure(cmdId, MCStatusCode.Unknown.code, "you are not highest bidder");
                } else {
                    data.add(buildResult());
                    this.state = GAME_STATE_WAITING;
                    this.phaseTime = 10;
                    this.phaseTicks = 0;
                }
            }
        }

        return data;
    }

    @Override
    public List<ByteString> onRequest(ResponseCallback callback, int cmdId, byte[] data)
    {
        // Any other cmdId returns null without calling the callback.
        if (cmdId == MCCmd.kSimpleBetReq.code) {
            return handleSimpleBet(callback, data);
        } else if (cmdId == MCCmd.kMultiBetReq.code) {
            return handleMultiBet(callback, data);
        }
        return null;
    }

    @Override
    public List<ByteString> tick()
    {
        List<ByteString> data = new ArrayList<>();

        // phaseTicks is incremented before the switch, so every state counts its ticks from 1.
        phaseTicks++;
        switch (this.state) {
            case GAME_STATE_CONFIRM_BET:
            {
                // After 3 ticks betting opens, and the begin-bet broadcast announces 10 seconds,
                // matching the betting threshold.
                if (phaseTicks >= 3) {
                    this.state = GAME_STATE_BETTING;
                    this.phaseTicks = 0;
                    this.phaseTime = 10;

                    data.add(buildPhaseStart());
                }
                break;
            }
            case GAME_STATE_BETTING:
            {
                // A bot bet is added on every betting tick, including the one that closes betting,
                // so each round gets 10 bot bets.
                data.add(buildRandomBet());
                if (phaseTicks >= 10) {
                    this.state = GAME_STATE_COMPUTE;
                    this.phaseTicks = 0;
                    this.phaseTime = 5;

                    // The highest-bidder broadcast goes out as compute starts, and it announces
                    // the 5 remaining ticks.
                    data.add(buildRankMessage());
                }
                break;
            }
            case GAME_STATE_COMPUTE:
            {
                // If nobody revealed early, the result is rolled and sent after 5 compute ticks.
                if (phaseTicks >= 5) {
                    phaseTicks = 0;
                    data.add(buildResult());
                    state = GAME_STATE_WAITING;
                    phaseTime = 10;
                    phaseTicks = 0;
                }
                break;
            }
            case GAME_STATE_WAITING:
            {
                // reset() returns the state to confirm-bet with zeroed slots and a new balance.
                if (phaseTicks >= 10) {
                    this.reset();
                }
                break;
            }
        }

        return data;
    }

    @Override
    public long getTickMillis() {
        return GAME_TICK_INTERVAL;
    }

    /**
     * The table advertises odds 2, 3 and 24 for bet ids 0 to 2.
     */
    private PbLiveGameSicBo.SicConfigList buildBetTable()
    {
        return PbLiveGameSicBo.SicConfigList.newBuilder()
                .addConfigs(PbLiveGameSicBo.SicConfig.newBuilder().setBetId(0).setOdds(2))
                .addConfigs(PbLiveGameSicBo.SicConfig.newBuilder().setBetId(1).setOdds(3))
                .addConfigs(PbLiveGameSicBo.SicConfig.newBuilder().setBetId(2).setOdds(24))
        .build();
    }

    private PbLiveGameSicBo.SicBoGameInfo buildState()
    {
        // Round 16, the last dice 1-2-3, status 1 and the highest bidder's name are fixed values.
        // The online count and highest bet are redrawn at random on every call. The slot lists and
        // the remaining time are live.
        return PbLiveGameSicBo.SicBoGameInfo.newBuilder()
                .setRound(16)
                .addAllTotalBets(toProtoBets(totalBetSlots))
                .addAllSlotBets(toProtoBets(betSlots))
                .addAllPlayers(buildPlayerList())
                .setLastResult(PbLiveGameSicBo.GameResult2.newBuilder()
                    .setDice1(1)
                    .setDice2(2)
                    .setDice3(3)
                .build())
                .setStatus(1)
                .setRemainingTime(this.phaseTime - this.phaseTicks)
            .setOnlineCount(MathUtils.randomInt(0,1000))
                .setHighestBet(MathUtils.randomInt(100,100000))
                .setHighestBidder(BetProto.ResultMessage.newBuilder()
                            .setUserName("HighestBidder")
                            .setUid(GameManager.getInstance().getUserId())
                            .setAvatar("cool.jpg")
                            .build()
                        )
                    .setEnabled(true)

                .build();
    }

    /**
     * 下注固定数值
     */
    private List<ByteString> handleSimpleBet(ResponseCallback callback, byte[] data)
    {
        // Checks run in this order: amount (non-positive or over the balance fails with
        // NotEnoughCoin), then target 0 to 2, then state. Outside betting, the reply is a success
        // carrying the NotBettingPhase error code, with the balance unchanged.
        int cmdId = MCCmd.kSimpleBetReq.code;
        BetProto.BetRequest request;
        try {
            request = BetProto.BetRequest.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            callback.onFailure(cmdId, MCStatusCode.Unknown.code, "invalid pb");
            return null;
        }

        List<ByteString> notify = new ArrayList<>();
        long betPoints = request.getBetPoint();
        if (betPoints <= 0 || betPoints > this.balance) {
            callback.onFailure(cmdId, MCStatusCode.NotEnoughCoin.code, "insufficient balance");
        } else if (request.getTargetType() < 0 || request.getTargetType() > 2) {
            callback.onFailure(cmdId, MCGameError.Unknown.code, "invalid bet type");
        } else if (this.state != GAME_STATE_BETTING) {
            callback.onSuccess(cmdId, BetResponse.newBuilder().setBalance(this.balance).setWinPoint(0).setGameId(this.getGameId()).setSeq(request.getSeq()).setErrorCode(MCGameError.NotBettingPhase.code).build().toByteArray());
        } else {
            // The stake goes to both slot lists, is debited and is added to highestBid. Example:
            // 300 on slot 1 raises both slot 1 totals by 300. A PlayerBet broadcast (id 260) then
            // reports the new totals under the local user's uid.
            int betIndex = (int) request.getTargetType();

            BetItem item = this.betSlots.get(betIndex);
            item.betPoint += betPoints;

            BetItem item1 = this.totalBetSlots.get(betIndex);
            item1.betPoint += betPoints;

            this.balance -= betPoints;
            this.highestBid += betPoints;

            callback.onSuccess(cmdId, BetResponse.newBuilder().setBalance(this.balance).setWinPoint(0).setGameId(this.getGameId()).setSeq(request.getSeq()).build().toByteArray());

            notify.add(packMessage(260,
                    PlayerBet.newBuilder().setSlotPoint(item.betPoint).setTotalSlotPoint(item1.betPoint).setBetId(betIndex).setUid(GameManager.getInstance().getUserId()).setBetPoint(betPoints).build()));
        }

        return notify;
    }

    /**
     * 接收下注
     */
    private List<ByteString> handleMultiBet(ResponseCallback callback, byte[] data)
    {
        // The state check comes first. Then every bet id must be 0 to 2; the loop stops at the
        // first bad one. Only the sum of the points is compared with the balance. Example: 500 on
        // slot 0 and 300 on slot 2 debits 800 at once.
        int cmdId = MCCmd.kMultiBetReq.code;
        BetStatus request;
        try {
            request = BetStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            callback.onFailure(cmdId, MCStatusCode.Unknown.code, "invalid pb");
            return null;
        }

        boolean pbValid = true;
        long totalBets = 0;
        List<ByteString> notify = new ArrayList<>();

        if (this.state != GAME_STATE_BETTING) {
            callback.onSuccess(cmdId, MultiBetResponse.newBuilder().setBalance(this.balance).setWinPoint(0).setGameId(this.getGameId()).setErrorCode(MCGameError.NotBettingPhase.code).build().toByteArray());
            return notify;
        }

        for (int i = 0; i < request.getBetsCount(); i++) {
            BetInfo info = request.getBets(i);
            totalBets += info.getBetPoint();
            if (info.getBetId() < 0 || info.getBetId() > 2) {
                pbValid = false;
                break;
            }
        }

        if (!pbValid) {
            callback.onFailure(cmdId, MCStatusCode.Unknown.code, "invalid bet type");
            return notify;
        } else if (totalBets <= 0 || totalBets > balance) {
            callback.onFailure(cmdId, MCStatusCode.NotEnoughCoin.code, "insufficient balance");
            return notify;
        } else {
            this.balance -= totalBets;
            this.highestBid += totalBets;
        }

        // The success reply carries only the new balance. The per-slot broadcasts are built
        // afterwards.
        callback.onSuccess(cmdId, MultiBetResponse.newBuilder().setBalance(this.balance).build().toByteArray());

        for (int i = 0; i < request.getBetsCount(); i++) {
            BetInfo info = request.getBets(i);
            // Ids here are already known to be in range, because an invalid one returned before
            // any change.
            int betIndex = (int) info.getBetId();

            BetItem item = this.betSlots.get(betIndex);
            item.betPoint += info.getBetPoint();

            BetItem globalSlot = this.totalBetSlots.get(betIndex);
            globalSlot.betPoint += info.getBetPoint();

            notify.add(packMessage(260,
                    PlayerBet.newBuilder().setSlotPoint(item.betPoint).setTotalSlotPoint(globalSlot.betPoint).setBetId(betIndex).setUid(GameManager.getInstance().getUserId()).setBetPoint(info.getBetPoint()).build()));
        }

        return notify;
    }

    /**
     * Copies each slot's id and points into protobuf BetInfo entries, keeping the list order.
     */
    private List<BetInfo> toProtoBets(List<BetItem> items)
    {
        List<BetInfo> data = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            BetItem item = items.get(i);
            data.add(BetInfo.newBuilder().setBetId(item.betId).setBetPoint(item.betPoint).build());
        }
        return data;
    }

    private List<BetProto.ResultMessage> buildPlayerList()
    {
        List<BetProto.ResultMessage> data = new ArrayList<>();
        for (int i = 0; i < this.players.size(); i++) {
            PlayerInfo player = this.players.get(i);
            data.add(BetProto.ResultMessage.newBuilder()
                    .setAvatar(player.avatar)
                    .setUid(player.uid)
                    .setUserName(player.userName)
                .build());
        }
        return data;
    }

    /**
     * The begin-bet broadcast is packed under id 256.
     */
    private ByteString buildPhaseStart()
    {
        return packMessage(256,
                BeginBetBrd.newBuilder().setBetTime(10).build());
    }

    /**
     * Picks a random slot and a stake that is a multiple of 10, and adds the stake to betSlots
     * only. Half the draws go to an unlisted random uid, broadcast with bet point 0. The rest go
     * to one of the five players, and that draw may pick index 0, the local user.
     */
    private ByteString buildRandomBet()
    {
        PlayerBet.Builder builder = PlayerBet.newBuilder();

        int what = MathUtils.randomInt(0, 2);
        long betPoints = MathUtils.randomLong(1, 100) * 10;
        int slotIndex = MathUtils.randomInt(0, 3);
        BetItem item = this.betSlots.get(slotIndex);
        item.betPoint += betPoints;

        BetItem item1 = this.totalBetSlots.get(slotIndex);
        builder.setBetId(slotIndex).setSlotPoint(item.betPoint).setTotalSlotPoint(item1.betPoint);

        if (what == 0) {
            long uid = MathUtils.randomLong(100000000L, 1000000000L);
            builder.setUid(uid).setBetPoint(0);
        } else {
            PlayerInfo pi = this.players.get(MathUtils.randomInt(0, this.players.size()));
            builder.setUid(pi.uid).setBetPoint(betPoints);
        }

        // A uid's first bet creates three zeroed slots. Later bets from the same uid in this round
        // add to them.
        List<BetItem> items = this.betsByPlayer.get(builder.getUid());
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < GAME_SLOT_COUNT; i++) {
                BetItem item2 = new BetItem();
                item2.betId = i;
                items.add(item2);
            }
            this.betsByPlayer.put(builder.getUid(), items);
        }

        items.get(slotIndex).betPoint += betPoints;

        return packMessage(260,
                builder.build());
    }

    private ByteString buildRankMessage()
    {
        HighestBidderBrd.Builder statusBuilder = HighestBidderBrd.newBuilder();
        statusBuilder.setRemainingTime(5);

        BetProto.ResultMessage.Builder userBuilder = BetProto.ResultMessage.newBuilder();
        // At 10000 or more, the local player is reported with their real total. Otherwise
        // players[1] is reported with a random bid.
        if (this.highestBid >= 10000L) {
            statusBuilder.setBidPoint(this.highestBid);
            userBuilder.setUid(GameManager.getInstance().getUserId())
                    .setUserName("玩家自己")
                    .setAvatar("random.png");
        } else {
            statusBuilder.setBidPoint(MathUtils.randomLong(10000L, 10 * 1000L * 1000L));
            PlayerInfo randomPlayer = this.players.get(1);
            userBuilder.setUid(randomPlayer.uid)
                    .setAvatar(randomPlayer.avatar)
                    .setUserName(randomPlayer.userName);
        }
        statusBuilder.setBidder(userBuilder.build());
       return packMessage(257, statusBuilder.build());
    }

    /**
     * Three dice are rolled. Triples select slot 2 at odds 30. Otherwise a sum outside 4 to 10
     * selects slot 0, and the rest slot 1 at odds 2. Examples: 2-3-4 (sum 9) gives slot 1, 5-6-6
     * (sum 17) gives slot 0, and 3-3-3 gives slot 2.
     */
    private ByteString buildResult()
    {
        PbLiveGameSicBo.GameResult.Builder builder = PbLiveGameSicBo.GameResult.newBuilder();

        int die0 = MathUtils.randomInt(1, 7);
        int die1 = MathUtils.randomInt(1, 7);
        int die2 = MathUtils.randomInt(1, 7);
        int result = die0 + die1 + die2;
        int resultIndex = 1;
        int dieOdds = GAME_BET_COEFF;

        if (die0 == die1 && die1 == die2) {
            resultIndex = 2;
            dieOdds = 30;
        } else {
            if (result < 4 || result > 10) {
                resultIndex = 0;
            }
        }

        GameResult2 dyOdd = GameResult2.newBuilder().
                setDice1(die0).
                setDice2(die1).
                setDice3(die2).
                setResultType(resultIndex).build();

        // Both callers run this while phaseTime is still 5, so waitTime comes out as 2.
        builder.setWaitTime(this.phaseTime - 3).setRevealTime(3).setDice(dyOdd);

        // Only the local player's stake on the winning slot pays, since it was already debited
        // when placed. Example: 100 on slot 1 credits 200, a net gain of 100. The reported win
        // point is cast to int.
        BetItem me = this.totalBetSlots.get(resultIndex);
        if (me.betPoint > 0) {
            long balance = me.betPoint * dieOdds;
            this.balance += balance;

            WinInfo info = WinInfo.newBuilder()
                    .setBetId(resultIndex).setWinPoint((int)balance)
                    .build();
            builder.setMyWinPoint(balance).setMyWinInfo(info);
        }

        builder.setBalance(this.balance);
        // The guest win comes from the betsByPlayer entry keyed by uid 0 when one exists.
        // Otherwise it is reported as 0.
        List<BetItem> bets = this.betsByPlayer.get(0L);
        if (bets != null && !bets.isEmpty()) {
            BetItem playerBet = bets.get(resultIndex);
            long award = playerBet.betPoint * dieOdds;
            builder.setGuestWinInfo(WinInfo.newBuilder().setBetId(resultIndex).setWinPoint((int)award).build())
                    .setGuestWinPoint(award);
        } else {
            builder.setGuestWinInfo(WinInfo.newBuilder().setBetId(resultIndex).setWinPoint(0).build())
                    .setGuestWinPoint(0);
        }

        // Each of the five players gets a rank entry, in list order. The award is that uid's
        // bot-recorded stake on the winning slot × the odds; these awards never change balance.
        for (int i = 0; i < GAME_PLAYER_COUNT; i++) {
            PlayerInfo info = this.players.get(i);
            bets = this.betsByPlayer.get(info.uid);
            long award = 0L;
            if (bets != null && !bets.isEmpty()) {
                BetItem betItem = bets.get(resultIndex);
                award = betItem.betPoint * dieOdds;
            }

            builder.addRankEntries(RankEntry.newBuilder().setUid(info.uid).setWinPoint(award).setWinInfo(PbLiveGameSicBo.WinInfo.newBuilder().setWinPoint((int)award).setBetId(resultIndex)).build()
            );
        }

        builder.addAllPlayers(buildPlayerList());

        // The result broadcast is packed under id 258.
        return packMessage(258, builder.build());
    }

}
