/*
 * Decodes payloads of the shared betting protocol into plain beans with public fields. Five
 * methods take raw bytes, run the matching BetProto parseFrom and copy fields one by one. The last
 * two take messages that are already parsed, and the per-game converters reuse them to fill player
 * and bet-point entries. Each byte-array method returns null both for null input and for bytes
 * that fail to parse (after printing the stack trace), so a caller cannot tell the two cases
 * apart. Every method is static and no state is kept between calls.
 */
package com.live.game.model.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.PlayerInfo;
import com.live.game.model.bean.QueryBalanceRsp;
import com.live.game.model.protobuf.BetProto;
import com.live.game.model.protobuf.BetProto.Balance;
import com.live.game.model.protobuf.BetProto.BetConfig;
import com.live.game.model.protobuf.BetProto.BetInfo;
import com.live.game.model.protobuf.BetProto.BetRecord;
import com.live.game.model.protobuf.BetProto.BetSettlement;
import com.live.game.model.protobuf.BetProto.GameStatusProto;
import com.live.game.model.protobuf.BetProto.ResultMessage;

import java.util.ArrayList;

/**
 * byte[] 转换 java bean
 */

final public class CommonConverter {
    /**
     * 解析获取游戏客户端的配置信息
     *
     * @param byte0 BetProto.BetConfig
     *            int64 game_id         = 1; //游戏Id
     *            int64 balance         = 2; //所有游戏都有余额
     *            repeated int64 bet_ranks       = 3; //涉及到的所有筹码
     *            bytes config          = 4; 与游戏相对应的配置信息
     * @return com.live.game.model.bean.EnterRoomData java bean
     */
    public static EnterRoomData parseGameInfo(byte[] byte0) {
        if (byte0 == null) {
            return null;
        }
        // Stays null if parseFrom throws, because the bean is only created after a successful
        // parse; that null is what the caller receives on unreadable bytes.
        EnterRoomData t = null;
        try {
            BetConfig data = BetProto.BetConfig.parseFrom(byte0);
            t = new EnterRoomData();
            t.gameId = data.getGameId();
            t.balance = data.getBalance();
            // The list is always created, so a message with no chip ranks gives an empty list
            // rather than null; ranks keep message order, e.g. ranks 10, 50, 100 become entries 0,
            // 1 and 2.
            t.betRanks = new ArrayList<>();
            if (data.getBetRanksCount() > 0) {
                for (int i = 0; i < data.getBetRanksCount(); i++) {
                    t.betRanks.add(data.getBetRanks(i));
                }
            }
            // config and state are copied into new byte arrays only when the message reports them
            // as present; otherwise this method leaves those bean fields unassigned.
            if (data.hasConfig()) {
                t.config = data.getConfig().toByteArray();
            }
            if (data.hasState()) {
                t.state = data.getState().toByteArray();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析下注结果(实时)
     *
     * @param byte3 BetProto.GameStatusProto
     *
     *              int64 game_id           = 1; //游戏id
     *              int32 seq               = 2; //序列号
     *              int64 bonus_point       = 3; //奖励点数 0表示不添加 可以是负数
     *              int64 balance           = 4; //余额
     *              bool destroy            = 5; //是否销毁
     *              bool in_room            = 6; //不发则为没进房间
     *              double error            = 7; //错误码 0表示无错误
     * @return com.live.game.model.bean.BetResultReply
     */
    public static BetResultReply parseGameStatus(byte[] byte3) {
        if (byte3 == null) {
            return null;
        }
        BetResultReply t = null;
        try {
            GameStatusProto data = BetProto.GameStatusProto.parseFrom(byte3);
            t = new BetResultReply();
            // Fields are copied straight across; any scalar field absent from the payload reads as
            // its default, so a reply without an error value gives error 0 and destroy false.
            t.error = data.getError();
            t.gameId = data.getGameId();
            t.seq = data.getSeq();
            t.bonusPoint = data.getBonusPoint();
            t.balance = data.getBalance();
            t.destroy = data.getDestroy();
            t.inRoom = data.getInRoom();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析系统通知
     *
     * @param byte4 BetProto.BetRecord
     * @return com.live.game.model.bean.GameChannel
     */
    public static GameChannel parseGameMessage(byte[] byte4) {
        if (byte4 == null) {
            return null;
        }
        GameChannel t = null;
        try {
            BetRecord data = BetProto.BetRecord.parseFrom(byte4);
            t = new GameChannel();
            t.gameId = data.getGameId();
            t.hostUid = data.getHostUid();
            t.seq = data.getSeq();
            // The message id is stored as selector and the body is stored without being decoded
            // here.
            t.selector = data.getMessageId();
            t.data = data.getBody();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析获取余额
     *
     * @param byte7 BetProto.Balance
     * @return com.live.game.model.bean.QueryBalanceRsp
     */
    public static QueryBalanceRsp parseBalance(byte[] byte7) {
        if (byte7 == null) {
            return null;
        }
        QueryBalanceRsp t = null;
        try {
            Balance data = BetProto.Balance.parseFrom(byte7);
            t = new QueryBalanceRsp();
            // Only the balance is read from the message.
            t.balance = data.getBalance();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析获取结算信息
     *
     * @param byte8 BetProto.BetSettlement
     * @return com.live.game.model.bean.BetBatchResult
     */
    public static BetBatchResult parseSettlement(byte[] byte8) {
        if (byte8 == null) {
            return null;
        }
        BetBatchResult t = null;
        try {
            BetSettlement data = BetProto.BetSettlement.parseFrom(byte8);
            t = new BetBatchResult();
            t.gameId = data.getGameId();
            t.balance = data.getBalance();
            t.error = data.getError();
            t.bonusPoint = data.getBonusPoint();
            // winBetId is created only when the settlement lists at least one winning id, sized to
            // that count; with none, this method leaves the field unassigned, unlike betRanks in
            // parseGameInfo, which is always at least an empty list.
            if (data.getWinBetIdCount() > 0) {
                t.winBetId = new ArrayList<>(data.getWinBetIdCount());
                for (int i = 0; i < data.getWinBetIdCount(); i++) {
                    t.winBetId.add(data.getWinBetId(i));
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析获取游戏桌上玩家的信息
     *
     * @param data BetProto.ResultMessage
     * @return com.live.game.model.bean.PlayerInfo
     */
    public static PlayerInfo parseUserInfo(ResultMessage data) {
        // Takes an already decoded message, so there is no parse step and nothing to catch; null
        // is the only input that gives a null result. RoomParser and SlotMachineConverter call it
        // for single players and for player lists.
        if (data == null) {
            return null;
        }
        PlayerInfo t = null;
        t = new PlayerInfo();
        t.uid = data.getUid();
        t.avatar = data.getAvatar();
        t.userName = data.getUserName();
        return t;
    }

    /**
     * 解析获取下注点的信息
     *
     * @param data BetProto.BetInfo
     * @return com.live.game.model.bean.BetItem
     */
    public static BetItem parseBetPoint(BetInfo data) {
        // Same pattern as parseUserInfo: maps one BetInfo entry to a BetItem with its bet id and
        // bet point; RoomParser uses it for the own-bet and all-user-bet lists.
        if (data == null) {
            return null;
        }
        BetItem t = null;
        t = new BetItem();
        t.betId = data.getBetId();
        t.betPoint = data.getBetPoint();
        return t;
    }
}
