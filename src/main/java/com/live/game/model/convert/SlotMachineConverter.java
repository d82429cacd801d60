/*
 * Decodes slot machine and jackpot messages from PbLiveGameSlotMachine payloads into the
 * slotmachine beans. Each public method parses one ByteString payload and then maps its nested
 * messages through five private helpers. List entries for which a helper returns null are left
 * out, and each list field is created even when it ends up empty. Null input, or bytes that fail
 * to parse, give null with the stack trace printed. Jackpot winners carry player info built by
 * CommonConverter.parseUserInfo.
 */
package com.live.game.model.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.slotmachine.BetWinItemInfo;
import com.live.game.model.bean.slotmachine.JackpotIntroduceRsp;
import com.live.game.model.bean.slotmachine.JackpotPoolInfo;
import com.live.game.model.bean.slotmachine.JackpotPoolItemConfig;
import com.live.game.model.bean.slotmachine.JackpotPoolStateBrd;
import com.live.game.model.bean.slotmachine.JackpotPoolWinnerInfo;
import com.live.game.model.bean.slotmachine.JackpotWinnerBrd;
import com.live.game.model.bean.slotmachine.LineGraphResult;
import com.live.game.model.bean.slotmachine.SlotMachineBetRsp;
import com.live.game.model.bean.slotmachine.SlotMachineConfig;
import com.live.game.model.bean.slotmachine.SlotMachineInitState;
import com.live.game.model.protobuf.PbLiveGameSlotMachine;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.BetLimit;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.BetRequest;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.FirstMessage;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.GameResult;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.GraphResult;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.JackpotConfigList;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.JackpotInfo;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.JackpotState;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.SlotBetState;
import com.live.game.model.protobuf.PbLiveGameSlotMachine.SpinResult;

import java.util.ArrayList;

/**
 * 老虎机
 */

public class SlotMachineConverter {
    /**
     * 解析下注的id和下注筹码
     *
     * @param data PbLiveGameSlotMachine.BetRequest
     */
    private static BetWinItemInfo parseBetLine(BetRequest data) {
        // Returns null only for null input; otherwise each bet line id is copied into betLineArr
        // in message order, and betLineArr is empty when the message lists none.
        if (data == null) {
            return null;
        }
        BetWinItemInfo t = null;
        t = new BetWinItemInfo();
        t.betBonusPoint = data.getBetBonusPoint();
        t.betType = data.getBetType();
        t.betLineArr = new ArrayList<>();
        for (int i = 0; i < data.getBetLineCount(); i++) {
            t.betLineArr.add(data.getBetLine(i));
        }
        return t;
    }

    /**
     * 解析奖池中奖信息
     *
     * @param data PbLiveGameSlotMachine.GameResult
     */
    private static JackpotPoolWinnerInfo parseJackpotWinner(GameResult data) {
        if (data == null) {
            return null;
        }
        JackpotPoolWinnerInfo t = null;
        t = new JackpotPoolWinnerInfo();
        // bounsPoint keeps the message's spelling. winner is not null here, because protobuf
        // returns a default message for an unset winner and parseUserInfo maps that to a
        // PlayerInfo with default fields.
        t.bounsPoint = data.getBounsPoint();
        t.poolType = data.getPoolType();
        t.winner = CommonConverter.parseUserInfo(data.getWinner());
        return t;
    }

    /**
     * 最近中奖的玩家列表
     */
    public static JackpotIntroduceRsp parseLatestWinners(ByteString byteString39) {
        if (byteString39 == null) {
            return null;
        }
        // Stays null if parseFrom throws; the helper calls after it cannot raise the caught
        // exception.
        JackpotIntroduceRsp t = null;
        try {
            PbLiveGameSlotMachine.JackpotIntroduceRsp data = PbLiveGameSlotMachine.JackpotIntroduceRsp.parseFrom(byteString39);
            t = new JackpotIntroduceRsp();
            t.latestWinners = new ArrayList<>();
            for (int i = 0; i < data.getLatestWinnersCount(); i++) {
                JackpotPoolWinnerInfo jackpotPoolWinnerInfo = parseJackpotWinner(data.getLatestWinners(i));
                // Entries for which the helper returns null are skipped, so latestWinners can be
                // shorter than the message's list.
                if (jackpotPoolWinnerInfo != null) {
                    t.latestWinners.add(jackpotPoolWinnerInfo);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析奖池
     *
     * @param data PbLiveGameSlotMachine.JackpotState
     */
    private static JackpotPoolInfo parseJackpotState(JackpotState data) {
        if (data == null) {
            return null;
        }
        JackpotPoolInfo t = null;
        t = new JackpotPoolInfo();
        // Holds one pool's current point total and its pool type; both parseJackpotStates and
        // parseSlotState build their pool lists from this helper.
        t.jackpotPoint = data.getJackpotPoint();
        t.poolType = data.getPoolType();
        return t;
    }

    /**
     * 解析奖池配置
     *
     * @param data PbLiveGameSlotMachine.BetLimit
     */
    private static JackpotPoolItemConfig parseJackpotLimit(BetLimit data) {
        if (data == null) {
            return null;
        }
        JackpotPoolItemConfig t = null;
        t = new JackpotPoolItemConfig();
        // Pairs one pool type with its bet limit for the jackpot configuration list.
        t.betLimit = data.getBetLimit();
        t.poolType = data.getPoolType();
        return t;
    }

    /**
     * Copies the three cells of one result row. parseSlotResult builds graphResult from these rows
     * in message order, so a spin result with three rows gives three LineGraphResult entries.
     */
    private static LineGraphResult parseGraphCell(GraphResult data) {
        if (data == null) {
            return null;
        }
        LineGraphResult t = null;
        t = new LineGraphResult();
        t.cellOne = data.getCellOne();
        t.cellTwo = data.getCellTwo();
        t.cellThree = data.getCellThree();
        return t;
    }

    /**
     * 解析奖池状态
     */
    public static JackpotPoolStateBrd parseJackpotStates(ByteString byteString)  {
        if (byteString == null) {
            return null;
        }
        JackpotPoolStateBrd t = null;
        try {
            JackpotInfo data = PbLiveGameSlotMachine.JackpotInfo.parseFrom(byteString);
            t = new JackpotPoolStateBrd();
            // The switch flag is copied alongside the pool list, and each JackpotState entry goes
            // through parseJackpotState.
            t.jackpotSwitch = data.getJackpotSwitch();
            t.jackpotStates = new ArrayList<>();
            for (int i = 0; i < data.getJackpotStatesCount(); i++) {
                JackpotPoolInfo jackpotPoolInfo = parseJackpotState(data.getJackpotStates(i));
                if (jackpotPoolInfo != null) {
                    t.jackpotStates.add(jackpotPoolInfo);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析奖池广播信息
     */
    public static JackpotWinnerBrd parseWinner(ByteString byteString) {
        if (byteString == null) {
            return null;
        }
        JackpotWinnerBrd t = null;
        try {
            FirstMessage data = PbLiveGameSlotMachine.FirstMessage.parseFrom(byteString);
            t = new JackpotWinnerBrd();
            // Only the winner is read. It goes through parseJackpotWinner, which also fills in the
            // pool type and the points.
            t.winner = parseJackpotWinner(data.getWinner());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析中奖区域
     *
     * @param byteString45 PbLiveGameSlotMachine.SpinResult
     */
    public static SlotMachineBetRsp parseSlotResult(ByteString byteString45)  {
        if (byteString45 == null) {
            return null;
        }
        SlotMachineBetRsp t = null;
        try {
            SpinResult data = PbLiveGameSlotMachine.SpinResult.parseFrom(byteString45);
            t = new SlotMachineBetRsp();
            // Scalar spin fields are copied first, then the winning bet lines and the result rows.
            // freeCount, bonusFreeCount and originFreeCount are copied as three separate values,
            // with no arithmetic between them.
            t.error = data.getError();
            t.freeBet = data.getFreeBet();
            t.betFreeBonusPoint = data.getBetFreeBonusPoint();
            t.balance = data.getBalance();
            t.bonusFreeCount = data.getBonusFreeCount();
            t.freeCount = data.getFreeCount();
            t.betWin = new ArrayList<>();
            for (int i = 0; i < data.getBetWinCount(); i++) {
                // Each winning line goes through parseBetLine, and a null result is dropped rather
                // than added.
                BetWinItemInfo config = parseBetLine(data.getBetWin(i));
                if (config != null) {
                    t.betWin.add(config);
                }
            }
            t.graphResult = new ArrayList<>();
            for (int i = 0; i < data.getGraphResultCount(); i++) {
                LineGraphResult graphCell = parseGraphCell(data.getGraphResult(i));
                if (graphCell != null) {
                    t.graphResult.add(graphCell);
                }
            }
            t.bigWin = data.getBigWin();
            t.originFreeCount = data.getOriginFreeCount();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析奖池配置
     *
     * @param byteStringConfig PbLiveGameSlotMachine.JackpotConfigList
     */
    public static SlotMachineConfig parseJackpotConfigs(ByteString byteStringConfig)  {
        if (byteStringConfig == null) {
            return null;
        }
        SlotMachineConfig t = null;
        try {
            JackpotConfigList data = PbLiveGameSlotMachine.JackpotConfigList.parseFrom(byteStringConfig);
            t = new SlotMachineConfig();
            t.jackpotConfigs = new ArrayList<>();
            for (int i = 0; i < data.getJackpotConfigsCount(); i++) {
                // Each BetLimit becomes a JackpotPoolItemConfig, so a message with two configured
                // pools gives a jackpotConfigs list of two.
                JackpotPoolItemConfig config = parseJackpotLimit(data.getJackpotConfigs(i));
                if (config != null) {
                    t.jackpotConfigs.add(config);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 进入房间的状态
     *
     * @param byte02 PbLiveGameSlotMachine.SlotBetState
     */
    public static SlotMachineInitState parseSlotState(ByteString byte02) {
        if (byte02 == null) {
            return null;
        }
        SlotMachineInitState t = null;
        try {
            SlotBetState data = PbLiveGameSlotMachine.SlotBetState.parseFrom(byte02);
            t = new SlotMachineInitState();
            // The bet index, free bet index, free count and jackpot switch are copied first; the
            // pool states then use the same helper as parseJackpotStates.
            t.firstBetIndex = data.getFirstBetIndex();
            t.freeBetIndex = data.getFreeBetIndex();
            t.freeCount = data.getFreeCount();
            t.jackpotSwitch = data.getJackpotSwitch();
            t.jackpotStates = new ArrayList<>();
            for (int i = 0; i < data.getJackpotStatesCount(); i++) {
                JackpotPoolInfo jackpotPoolInfo = parseJackpotState(data.getJackpotStates(i));
                if (jackpotPoolInfo != null) {
                    t.jackpotStates.add(jackpotPoolInfo);
                }
            }
            // Returning inside the try gives the same result as the return after the catch; on a
            // parse failure t is still null when control reaches the final return.
            return t;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }
}
