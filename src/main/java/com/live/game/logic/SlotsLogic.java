/*
 * Plays a slot machine locally. Spin requests arrive as channel messages and are answered through
 * the callback with a SpinResult, and tick pushes the four jackpot pools once a second. A paid
 * spin takes rank × 21 from the balance and adds a tenth of that to each pool. The grid is filled
 * with weighted random symbols and each of the 21 lines is paid. Three free symbols start or
 * extend a run of free spins played at the stored bet. Balance, pools and free-spin counters are
 * shared across calls and set back by reset.
 */
package com.live.game.logic;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.game.model.bean.slotmachine.SlotMachineSelector;
import com.live.game.model.protobuf.BetProto;
import com.live.game.model.protobuf.PbLiveGameSlotMachine;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.ResponseCallback;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local slot machine (code 1003): three reels of three cells and 21 pay lines. A spin costs the
 * chosen bet rank on every line; three equal symbols on a line pay the rank times the symbol's
 * odds (wild stands in for any fruit), three jackpot symbols win the pool of the bet's size and
 * three free symbols anywhere give free spins.
 */
public class SlotsLogic extends BaseGame {
    private static final int LINE_COUNT = 21;
    /** Rows of reels 1..3 per line, as the client draws them (PayLineView). */
    private static final int[] LINES = {111, 222, 333, 321, 123, 212, 121, 232, 323, 331, 221,
            332, 112, 223, 113, 311, 211, 322, 122, 233, 133};
    /**
     * Paired by index with WEIGHTS: a symbol's chance is its weight over the total of 133, so
     * symbol 1 comes up 30 times in 133 and the last symbol 2 times in 133.
     */
    private static final int[] SYMBOLS = {1, 2, 3, 4, 5, 6, 17, 18, 19};
    private static final int[] WEIGHTS = {30, 26, 22, 18, 14, 10, 5, 6, 2};
    /**
     * Payout per unit of rank for symbols 1 to 6, read as ODDS[symbol - 1].
     */
    private static final int[] ODDS = {5, 8, 10, 15, 20, 30};
    private static final int FREE_SPINS = 5;
    /** Scaled bet (rank times 21) from which each pool is played, for pools Mini to Colossal. */
    private static final long[] POOL_LIMITS = {210, 2100, 21000, 210000};
    /**
     * The value each pool starts at after reset and returns to after it is won.
     */
    private static final long[] POOL_SEEDS = {5000, 50000, 500000, 5000000};

    private long balance;
    /**
     * Free spins left. freeBet is the rank they play at, freeWin their winnings so far, and
     * freeTotal all spins granted in the current run.
     */
    private int freeCount;
    private long freeBet;
    private long freeWin;
    private int freeTotal;
    private final long[] pools = new long[4];
    /**
     * Jackpot wins, newest first, sent in the jackpot introduce reply.
     */
    private final List<PbLiveGameSlotMachine.GameResult> winners = new ArrayList<>();

    @Override
    public int getGameId() {
        return MCGameId.Slots1007.code;
    }

    @Override
    public long getBalance() {
        return balance;
    }

    @Override
    public void reset() {
        // Each reset starts a random balance and seeded pools, and drops any remaining free spins.
        balance = MathUtils.randomLong(10000, 114514L);
        freeCount = 0;
        System.arraycopy(POOL_SEEDS, 0, pools, 0, pools.length);
    }

    @Override
    public List<ByteString> fillSnapshot(BetProto.BetConfig.Builder builder) {
        // The snapshot is written into the builder: pool limits go in as config, and the free
        // count plus pool values go in as state, with pool types numbered from 1. The return value
        // is null on both paths.
        if (null == builder) return null;
        PbLiveGameSlotMachine.JackpotConfigList.Builder config = PbLiveGameSlotMachine.JackpotConfigList.newBuilder();
        for (int i = 0; i < POOL_LIMITS.length; i++) {
            config.addJackpotConfigs(PbLiveGameSlotMachine.BetLimit.newBuilder().setPoolType(i + 1).setBetLimit(POOL_LIMITS[i]));
        }
        PbLiveGameSlotMachine.SlotBetState.Builder state = PbLiveGameSlotMachine.SlotBetState.newBuilder()
                .setFreeCount(freeCount).setJackpotSwitch(true);
        for (int i = 0; i < pools.length; i++) {
            state.addJackpotStates(PbLiveGameSlotMachine.JackpotState.newBuilder().setPoolType(i + 1).setJackpotPoint(pools[i]));
        }
        builder.setConfig(config.build().toByteString()).setState(state.build().toByteString());
        return null;
    }

    @Override
    public List<ByteString> onRequest(ResponseCallback callback, int code, byte[] payload) {
        // Direct requests get no handling; spins arrive through onChannelMessage.
        return null;
    }

    @Override
    public List<ByteString> onChannelMessage(ResponseCallback callback, BetProto.BetRecord record) {
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        // Replies go through the callback, not the return value, and message ids other than these
        // two get no answer.
        if (record.getMessageId() == SlotMachineSelector.kSlotMachineBetReq.code) {
            try {
                spin(callback, PbLiveGameSlotMachine.SpinRequest.parseFrom(record.getBody()));
            } catch (InvalidProtocolBufferException e) {
                // A body that does not parse as a SpinRequest gets a failure reply instead of a
                // spin.
                callback.onFailure(cmd, MCStatusCode.Unknown.code, "invalid spin request");
            }
        } else if (record.getMessageId() == SlotMachineSelector.kJackpotIntroduceReq.code) {
            callback.onSuccess(cmd, packMessage(SlotMachineSelector.kJackpotIntroduceRsp.code,
                    PbLiveGameSlotMachine.JackpotIntroduceRsp.newBuilder().addAllLatestWinners(winners).build()).toByteArray());
        }
        return null;
    }

    private void spin(ResponseCallback callback, PbLiveGameSlotMachine.SpinRequest request) {
        PbLiveGameSlotMachine.SpinResult.Builder result = PbLiveGameSlotMachine.SpinResult.newBuilder();
        // During free spins the stored bet is played at no cost and the pools do not grow.
        // Otherwise the rank is read from the request's timestamp field.
        boolean free = freeCount > 0;
        long rank = free ? freeBet : request.getTimestamp();
        long cost = rank * LINE_COUNT;
        // A refused paid spin leaves balance, pools and free spins unchanged. With a balance of
        // 100, rank 5 costs 105 and is refused.
        if (!free && (rank <= 0 || cost > balance)) {
            result.setError(MCGameError.InsufficientBalance.code).setBalance(balance);
        } else {
            if (free) {
                freeCount--;
            } else {
                balance -= cost;
                for (int i = 0; i < pools.length; i++) {
                    // Integer division: a cost of 105 adds 10 to each pool.
                    pools[i] += cost / 10;
                }
            }
            // Cells are indexed cells[reel][row] with rows 0..2, and one GraphResult is added per
            // reel.
            int[][] cells = new int[3][3];
            int freeSymbols = 0;
            for (int reel = 0; reel < 3; reel++) {
                for (int row = 0; row < 3; row++) {
                    cells[reel][row] = randomSymbol();
                    if (cells[reel][row] == SMBetType.kSlotMachineFree.code) freeSymbols++;
                }
                result.addGraphResult(PbLiveGameSlotMachine.GraphResult.newBuilder()
                        .setCellOne(cells[reel][0]).setCellTwo(cells[reel][1]).setCellThree(cells[reel][2]));
            }
            long win = 0;
            for (int line : LINES) {
                // A line such as 321 gives rows {3, 2, 1}: reel 1 row 3, reel 2 row 2, reel 3 row
                // 1. Rows are 1-based, which is why cells are read at rows[reel] - 1.
                int[] rows = {line / 100, line / 10 % 10, line % 10};
                long bonus = linePay(cells, rows, rank, cost);
                if (bonus > 0) {
                    PbLiveGameSlotMachine.BetRequest.Builder item = PbLiveGameSlotMachine.BetRequest.newBuilder()
                            .setBetType(lineSymbol(cells, rows)).setBetBonusPoint(bonus);
                    for (int row : rows) item.addBetLine(row);
                    result.addBetWin(item);
                    win += bonus;
                }
            }
            balance += win;
            // A big win is a total of at least ten times the stake; on a free spin, cost is still
            // rank × 21.
            result.setBigWin(win >= cost * 10);
            if (free) {
                // freeWin adds up over the whole run, so each free spin reports the run's total so
                // far.
                freeWin += win;
                result.setFreeBet(true).setBetFreeBonusPoint(freeWin).setOriginFreeCount(freeTotal);
            }
            // Free symbols count anywhere on the grid, not only on lines. A paid spin starts a new
            // run at its rank, while a free spin adds five more to the running one and keeps its
            // bet and totals. freeCount was already lowered for this spin.
            if (freeSymbols >= 3) {
                if (!free) {
                    freeBet = rank;
                    freeWin = 0;
                    freeTotal = 0;
                }
                freeCount += FREE_SPINS;
                freeTotal += FREE_SPINS;
                result.setBonusFreeCount(FREE_SPINS);
            }
            result.setFreeCount(freeCount).setBalance(balance);
        }
        callback.onSuccess(MCCmd.kGameChannel2SvrReq.code,
                packMessage(SlotMachineSelector.kSlotMachineBetRsp.code, result.build()).toByteArray());
    }

    /**
     * The line's symbol: its first symbol that is not wild.
     */
    private int lineSymbol(int[][] cells, int[] rows) {
        // Reels are read left to right: wild, 4, 4 gives symbol 4, and three wilds give wild.
        for (int reel = 0; reel < 3; reel++) {
            int symbol = cells[reel][rows[reel] - 1];
            if (symbol != SMBetType.kSlotMachineWild.code) return symbol;
        }
        return SMBetType.kSlotMachineWild.code;
    }

    private long linePay(int[][] cells, int[] rows, long rank, long cost) {
        int symbol = lineSymbol(cells, rows);
        for (int reel = 0; reel < 3; reel++) {
            int cell = cells[reel][rows[reel] - 1];
            // Wild fits any symbol except the jackpot, so a jackpot line needs three real jackpot
            // symbols.
            boolean wildFits = cell == SMBetType.kSlotMachineWild.code && symbol != SMBetType.kSlotMachineJackpot.code;
            if (cell != symbol && !wildFits) return 0;
        }
        // Free lines pay nothing here; free symbols are counted in spin instead.
        if (symbol == SMBetType.kSlotMachineFree.code) return 0;
        if (symbol == SMBetType.kSlotMachineJackpot.code) return winPool(cost);
        if (symbol == SMBetType.kSlotMachineWild.code) return rank * 50;
        // Wild, 4, 4 at rank 3 pays 3 × 15 = 45, and three wilds at rank 3 pay 150.
        return rank * ODDS[symbol - 1];
    }

    /**
     * Pays and reseeds the largest pool the bet reaches; nothing below the Mini limit.
     */
    private long winPool(long cost) {
        // Limits are checked from the largest down, so the highest pool reached wins. A cost of
        // 2100 (rank 100) wins pool 2, and a cost of 150 wins none.
        for (int i = POOL_LIMITS.length - 1; i >= 0; i--) {
            if (cost >= POOL_LIMITS[i]) {
                long bonus = pools[i];
                pools[i] = POOL_SEEDS[i];
                // Each win goes to the front of winners, which keeps the list newest first.
                winners.add(0, PbLiveGameSlotMachine.GameResult.newBuilder().setPoolType(i + 1).setBounsPoint(bonus).build());
                return bonus;
            }
        }
        return 0;
    }

    private int randomSymbol() {
        // Weights are subtracted in order until r drops below zero, which picks symbol i with
        // weight WEIGHTS[i]. SYMBOLS[0] is returned after the loop only if r is at least the
        // total.
        int total = 0;
        for (int w : WEIGHTS) total += w;
        int r = MathUtils.randomInt(0, total);
        for (int i = 0; i < WEIGHTS.length; i++) {
            r -= WEIGHTS[i];
            if (r < 0) return SYMBOLS[i];
        }
        return SYMBOLS[0];
    }

    /**
     * The pools grow with play; their state is pushed once a second as kJackpotChangeBrd.
     */
    @Override
    public List<ByteString> tick() {
        // Pool types are mapped through JackpotPoolType from 1 to 4, in the order of pools.
        PbLiveGameSlotMachine.JackpotInfo.Builder info = PbLiveGameSlotMachine.JackpotInfo.newBuilder().setJackpotSwitch(true);
        for (int i = 0; i < pools.length; i++) {
            info.addJackpotStates(PbLiveGameSlotMachine.JackpotState.newBuilder()
                    .setPoolType(JackpotPoolType.forNumber(i + 1).code).setJackpotPoint(pools[i]));
        }
        List<ByteString> data = new ArrayList<>();
        data.add(packMessage(SlotMachineSelector.kJackpotChangeBrd.code, info.build()));
        return data;
    }

    @Override
    public long getTickMillis() {
        return 1000;
    }
}
