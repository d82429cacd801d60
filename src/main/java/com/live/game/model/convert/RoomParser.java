/*
 * Decodes sic bo room broadcasts and table snapshots from PbLiveGameSicBo payloads into the g1000
 * beans. Each public method parses one payload. Nested messages go through three private helpers,
 * which turn a WinInfo, DiceResult or TopFiveRecord into its bean, and through CommonConverter for
 * player and bet-point entries. The settlement, config and table-state parsers create every list
 * field even when the repeated field is empty, keeping message order. Null input or bytes that
 * fail to parse give null, with the stack trace printed; the helper calls made after a successful
 * parse cannot throw the caught exception.
 */
package com.live.game.model.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.g1000.AwardNotice;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.game.model.bean.g1000.BetConfig;
import com.live.game.model.bean.g1000.BetStartNotice;
import com.live.game.model.bean.g1000.RoomConfig;
import com.live.game.model.bean.g1000.RoomState;
import com.live.game.model.bean.g1000.TopFiveEntry;
import com.live.game.model.bean.g1000.UserBetNotice;
import com.live.game.model.bean.g1000.UserNumNotice;
import com.live.game.model.bean.g1000.UserWinInfo;
import com.live.game.model.bean.g1000.WaitAwardNotice;
import com.live.game.model.protobuf.PbLiveGameSicBo;
import com.live.game.model.protobuf.PbLiveGameSicBo.BeginBetBrd;
import com.live.game.model.protobuf.PbLiveGameSicBo.BetStatus;
import com.live.game.model.protobuf.PbLiveGameSicBo.DiceResult;
import com.live.game.model.protobuf.PbLiveGameSicBo.GameResult2;
import com.live.game.model.protobuf.PbLiveGameSicBo.PlayerBet;
import com.live.game.model.protobuf.PbLiveGameSicBo.SicBoSettlement;
import com.live.game.model.protobuf.PbLiveGameSicBo.SicConfig;
import com.live.game.model.protobuf.PbLiveGameSicBo.SicConfigList;
import com.live.game.model.protobuf.PbLiveGameSicBo.TopFiveRecord;
import com.live.game.model.protobuf.PbLiveGameSicBo.UserNumInfo;
import com.live.game.model.protobuf.PbLiveGameSicBo.WinInfo;

import java.util.ArrayList;

/**
 * 骰宝 0x1000 服务器广播辅助工具
 */
public class RoomParser {

    /**
     * 解析下注点流水
     *
     * @param winInfo PbLiveGameSicBo.WinInfo
     *                int32  bonus_area = 1;          // 中奖区域
     *                int64  bonus_point = 2;     // 因为结算显示的筹码 都是以打码量的形式展示所有都返回打码量
     * @return com.live.game.model.bean.g1000.UserWinInfo  用户中奖情况
     */
    private static UserWinInfo parseWinInfo(WinInfo winInfo) {
        if (winInfo == null) {
            return null;
        }
        UserWinInfo t = new UserWinInfo();
        // The message's win point becomes winBonus and its bet id becomes winId; e.g. a WinInfo
        // with bet id 7 and win point 300 gives winId 7 and winBonus 300.
        t.winBonus = winInfo.getWinPoint();
        t.winId = winInfo.getBetId();
        return t;
    }

    /**
     * 解析开奖结果
     *
     * @param diceResult PbLiveGameSicBo.DiceResult
     *                   int32 dice_one = 1;              // 骰子1(1-6 客户自己)
     *                   int32 dice_two = 2;              // 骰子2(1-6 客户自己)
     *                   int32 dice_three = 3;            // 骰子3(1-6 客户自己)
     * @return com.live.game.model.bean.g1000.AwardResult 开奖结果
     */
    private static AwardResult parseDiceResult(DiceResult diceResult) {
        if (diceResult == null) {
            return null;
        }
        // The three dice are copied as sent, with no range check. bonusArea lists every winning
        // area id in message order and is empty, not null, when none are given.
        AwardResult t = new AwardResult();
        t.diceOne = diceResult.getDiceOne();
        t.diceTwo = diceResult.getDiceTwo();
        t.diceThree = diceResult.getDiceThree();
        t.bonusArea = new ArrayList<>();
        for (int i = 0; i < diceResult.getBonusAreaCount(); i++) {
            t.bonusArea.add(diceResult.getBonusArea(i));
        }
        return t;
    }

    /**
     * 解析获得盈利
     *
     * @param topFiveRecord PbLiveGameSicBo.TopFiveRecord
     * @return com.live.game.model.bean.g1000.TopFiveEntry
     */
    private static TopFiveEntry parseWinPlayer(TopFiveRecord topFiveRecord) {
        if (topFiveRecord == null) {
            return null;
        }
        TopFiveEntry t = new TopFiveEntry();
        t.totalBonus = topFiveRecord.getTotalBonus();
        t.uid = topFiveRecord.getUid();
        // Each entry of the record goes through parseWinInfo, so a record with two wins gives a
        // winInfo list of two UserWinInfo beans.
        t.winInfo = new ArrayList<>();
        for (int i = 0; i < topFiveRecord.getWinInfoCount(); i++) {
            t.winInfo.add(parseWinInfo(topFiveRecord.getWinInfo(i)));
        }
        return t;
    }


    /**
     * 解析开奖
     *
     * @param data PbLiveGameSicBo.SicBoSettlement
     *             int32 await_time = 1;              // 2.5秒动画
     *             int32 ready_time = 2;              // 准备时间
     *             repeated WinInfo my_win_info = 3;  // 我的中奖情况
     *             repeated WinInfo other_win_info = 4;  // 其余人的中奖情况
     *             int64  my_bonus = 5;                 // 我得到的奖励
     *             int64  other_bonus = 6;              // 其他人的奖励
     *             int64  latest_balance = 7;           // 最新余额
     *             DiceResult result = 8;               // 开奖结果
     *             repeated TopFiveRecord last_top_five = 9;   // 获得盈利榜
     *             repeated ResultMessage top_five = 10;        // 上局投注榜 结构体没有得奖信息
     *             int32  server_status = 11;      // 1 正常 0 维护 2 倒计时
     * @return com.live.game.model.bean.g1000.AwardNotice
     */
    public static AwardNotice parseSicBoRound(ByteString data) {
        if (data == null) {
            return null;
        }
        // Stays null only if parseFrom throws; nothing after the parse can raise the caught
        // exception, so a successful parse always returns a fully built notice.
        AwardNotice t = null;
        try {
            SicBoSettlement sicBoSettlement = PbLiveGameSicBo.SicBoSettlement.parseFrom(data);
            t = new AwardNotice();
            t.awardTime = sicBoSettlement.getAwardTime();
            t.readyTime = sicBoSettlement.getReadyTime();
            // My wins and other players' wins are kept in separate lists, each mapped entry by
            // entry through parseWinInfo.
            t.myWinInfo = new ArrayList<>();
            for (int i = 0; i < sicBoSettlement.getMyWinInfoCount(); i++) {
                t.myWinInfo.add(parseWinInfo(sicBoSettlement.getMyWinInfo(i)));
            }
            t.otherWinInfo = new ArrayList<>();
            for (int i = 0; i < sicBoSettlement.getOtherWinInfoCount(); i++) {
                t.otherWinInfo.add(parseWinInfo(sicBoSettlement.getOtherWinInfo(i)));
            }
            t.myBonus = sicBoSettlement.getMyBonus();
            t.otherBonus = sicBoSettlement.getOtherBonus();
            t.latestBalance = sicBoSettlement.getLatestBalance();
            // protobuf returns a default DiceResult when result is unset, so this gives a non-null
            // AwardResult with all dice 0 and an empty bonusArea rather than null.
            t.result = parseDiceResult(sicBoSettlement.getResult());

            // lastTopFive holds TopFiveRecord entries with per-player wins, while topFive below
            // holds only player info mapped through CommonConverter.parseUserInfo.
            t.lastTopFive = new ArrayList<>();
            for (int i = 0; i < sicBoSettlement.getLastTopFiveCount(); i++) {
                t.lastTopFive.add(parseWinPlayer(sicBoSettlement.getLastTopFive(i)));
            }

            t.topFive = new ArrayList<>();
            for (int i = 0; i < sicBoSettlement.getTopFiveCount(); i++) {
                t.topFive.add(CommonConverter.parseUserInfo(sicBoSettlement.getTopFive(i)));
            }
            t.serverStatus = sicBoSettlement.getServerStatus();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 下注时间
     * int32  bet_time = 1;              // 下注时间
     * int32  sic_ani_time= 2;           // 骰子动画时间
     *
     * @param data PbLiveGameSicBo.BeginBetBrd
     * @return com.live.game.model.bean.g1000.BetStartNotice
     */
    public static BetStartNotice parseBetTime(ByteString data) {
        if (data == null) {
            return null;
        }
        BetStartNotice t = null;
        try {
            BeginBetBrd beginBetBrd = PbLiveGameSicBo.BeginBetBrd.parseFrom(data);
            t = new BetStartNotice();
            // Only the bet time and the dice animation time are read.
            t.betTime = beginBetBrd.getBetTime();
            t.sicAniTime = beginBetBrd.getSicAniTime();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 下注点配置
     *
     * @param data PbLiveGameSicBo.SicConfigList
     *             repeated SicConfig sic_config = 1;       // 表格id + 赔率
     * @return com.live.game.model.bean.g1000.RoomConfig
     */
    public static RoomConfig parseBetConfig(byte[] data) {
        if (data == null) {
            return null;
        }
        RoomConfig t = null;
        try {
            // Unlike the broadcast parsers in this class it takes a raw byte array, not a
            // ByteString.
            SicConfigList sicConfigList = PbLiveGameSicBo.SicConfigList.parseFrom(data);
            t = new RoomConfig();
            t.config = new ArrayList<>();
            // Each SicConfig becomes one BetConfig holding its bet id and odds; e.g. two configs
            // give a config list of two in message order, and a message with no configs gives an
            // empty list.
            for (int i = 0; i < sicConfigList.getConfigsCount(); i++) {
                SicConfig sicConfig = sicConfigList.getConfigs(i);
                BetConfig betConfig = new BetConfig();
                betConfig.betId = sicConfig.getBetId();
                betConfig.odds = sicConfig.getOdds();
                t.config.add(betConfig);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 所有状态实体类
     * PbLiveGameSicBo.GameResult2
     * repeated BetInfo own_bet = 1;                 //骰宝自己下注点的信息，只有自己上次所有下注信息 ，已结算可以删去
     * repeated BetInfo all_usr_bet = 2;             //骰宝所有下注点的信息 (当前下注情况，接入已有下注点)会对上次下注进行清空
     * repeated ResultMessage top_five = 3;             //获奖排名，上一局的5条 不返回得奖信息
     * repeated TopFiveRecord history = 4;              //游戏记录最多十条（是发送给所有用户的） 玩家历史纪录,牌局信息,包括赔率都用01表示
     * int32                  recommend_index = 5;      //智能推荐 (0表示没有推荐，0以外推优先的开奖数字 1 2 3 4 5 6不需要为零)
     * int64                  left_time = 6;            //剩余时间(秒)
     * int32                  table_status = 7;         //桌子状态 0等待 1下注 2开奖 3维护(1000 2 和3不用实现)
     * int32                  current_usr_num = 8;      //当前用户数
     * UserInfo               max_bet_usr = 9;          //最多注数用户
     * int32                  max_bet_num = 10;         //最多用户注数量
     * int32                  show_person_info_open = 11; //是否添加玩家信息 1添加 0不添加
     *
     * @return com.live.game.model.bean.g1000.RoomState
     */
    public static RoomState parseTableState(byte[] msg) {
        if (msg == null) {
            return null;
        }
        RoomState roomState = null;
        try {
            GameResult2 gameResult2 = PbLiveGameSicBo.GameResult2.parseFrom(msg);
            roomState = new RoomState();
            roomState.tableStatus = gameResult2.getTableStatus();
            // own_bet repeated BetInfo own_bet = 1;                 //骰宝自己下注点的信息，只有自己上次所有下注信息 ，已结算可以删去
            roomState.ownBet = new ArrayList<>();
            // Each entry maps through CommonConverter.parseBetPoint to a BetItem; own bets and
            // all-user bets end up in separate lists of the same bean type.
            for (int i = 0; i < gameResult2.getOwnBetCount(); i++) {
                roomState.ownBet.add(CommonConverter.parseBetPoint(gameResult2.getOwnBet(i)));
            }
            // all_usr_bet  // repeated BetInfo all_usr_bet = 2;             //骰宝所有下注点的信息 (当前下注情况，接入已有下注点)会对上次下注进行清空
            roomState.allUsrBet = new ArrayList<>();
            for (int i = 0; i < gameResult2.getAllUsrBetCount(); i++) {
                roomState.allUsrBet.add(CommonConverter.parseBetPoint(gameResult2.getAllUsrBet(i)));
            }
            // top_five repeated ResultMessage top_five = 3;             //获奖排名，上一局的5条 不返回得奖信息
            roomState.topFive = new ArrayList<>();
            for (int i = 0; i < gameResult2.getTopFiveCount(); i++) {
                roomState.topFive.add(CommonConverter.parseUserInfo(gameResult2.getTopFive(i)));
            }
            // history repeated TopFiveRecord history = 4;              //游戏记录最多十条（是发送给所有用户的） 玩家历史纪录,牌局信息,包括赔率都用01表示
            roomState.history = new ArrayList<>();
            // history entries are passed to parseDiceResult, so each one becomes an AwardResult
            // with three dice and its bonus areas.
            for (int i = 0; i < gameResult2.getHistoryCount(); i++) {
                roomState.history.add(parseDiceResult(gameResult2.getHistory(i)));
            }

            // recommend_index int32                  recommend_index = 5;      //智能推荐 (0表示没有推荐，0以外推优先的开奖数字 1 2 3 4 5 6不需要为零)
            roomState.recommendIndex = gameResult2.getRecommendIndex();
            // left_time int64     left_time = 6;            //剩余时间(秒)
            roomState.leftTime = gameResult2.getLeftTime();
            // current_usr_num int32 current_usr_num = 8;      //当前用户数
            roomState.currentUsrNum = gameResult2.getCurrentUsrNum();
            // max_bet_usr UserInfo               max_bet_usr = 9;          //最多注数用户
            roomState.maxBetUsr = CommonConverter.parseUserInfo(gameResult2.getMaxBetUsr());
            // max_bet_num int32                  max_bet_num = 10;         //最多用户注数量
            roomState.maxBetNum = gameResult2.getMaxBetNum();
            // show_person_info_open  int32 show_person_info_open = 11; //是否添加玩家信息 1添加 0不添加
            roomState.showPersonInfoOpen = gameResult2.getShowPersonInfoOpen();

        } catch (InvalidProtocolBufferException e) {
            // Any parse failure ends here and the method returns null; after a successful parse no
            // step can throw this exception.
            e.printStackTrace();
        }
        return roomState;
    }

    /**
     * int64  wait_time = 1; // 等待时间
     * int64  bet_sum = 2;   // 下注总和
     * UserInfo max_bet_usr = 3; // 最大投注用户
     *
     * @param data PbLiveGameSicBo.BetStatus
     * @return com.live.game.model.bean.g1000.WaitAwardNotice
     */
    public static WaitAwardNotice parseBetSum(ByteString data) {
        if (data == null) {
            return null;
        }
        WaitAwardNotice t = null;
        try {
            BetStatus betStatus = PbLiveGameSicBo.BetStatus.parseFrom(data);
            t = new WaitAwardNotice();
            // protobuf returns a default message when max_bet_usr is unset, so maxBetUsr is a
            // PlayerInfo with default fields rather than null.
            t.maxBetUsr = CommonConverter.parseUserInfo(betStatus.getMaxBetUsr());
            t.waitTime = betStatus.getWaitTime();
            t.betSum = betStatus.getBetSum();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * double   bet_area_sum = 2;// 下注区域总数
     * repeated int64    usr_bet = 3;    // 玩家总下注数
     * <p>
     * PbLiveGameSicBo.PlayerBet
     */
    public static UserBetNotice parseUserBet(ByteString data) {
        if (data == null) {
            return null;
        }
        UserBetNotice t = null;
        try {
            PlayerBet playerBet = PbLiveGameSicBo.PlayerBet.parseFrom(data);
            t = new UserBetNotice();
            // Names change between message and bean: slot point becomes betAreaSum, total slot
            // point becomes ownBetSum and bet point becomes usrBet, while bet id and uid keep
            // their names.
            t.betAreaSum = playerBet.getSlotPoint();
            t.ownBetSum = playerBet.getTotalSlotPoint();
            t.betId = playerBet.getBetId();
            t.uid = playerBet.getUid();
            t.usrBet = playerBet.getBetPoint();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    //    int32 usr_num = 1; // 用户数
    public static UserNumNotice parseUserNum(ByteString userNum) {
        if (userNum == null) {
            return null;
        }
        UserNumNotice t = null;
        try {
            // Only the user count is read from the message.
            UserNumInfo userNumInfo = PbLiveGameSicBo.UserNumInfo.parseFrom(userNum);
            t = new UserNumNotice();
            t.usrNum = userNumInfo.getUsrNum();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

}
