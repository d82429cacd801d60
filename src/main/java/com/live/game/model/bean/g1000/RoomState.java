/*
 * Snapshot that sets up a dice room view: an int stage code that SicTableStatus.forNumber can
 * decode, the player's own bets and all bets, the top five, recent dice results, a recommended
 * area, time left, the head count and the biggest bettor with the amount.
 */
package com.live.game.model.bean.g1000;

import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.PlayerInfo;

import java.io.Serializable;
import java.util.List;

// 初始化游戏状态
public final class RoomState implements Serializable {

    // 当前阶段
    public int tableStatus;
    // 本局拥有者下注信息
    public List<BetItem> ownBet;

    // 本局所有下注用户信息
    public List<BetItem> allUsrBet;
    // 前五名榜单
    public List<PlayerInfo> topFive;

    // 最近开奖结果
    public List<AwardResult> history;

    // 推荐下注区域
    public int recommendIndex;

    // 下注剩余时间
    public int leftTime;

    // 房间总人数
    public int currentUsrNum;

    // 最大下注者
    public PlayerInfo maxBetUsr;

    // 最大下注金额
    public long maxBetNum;

    // 个人信息打开标记
    public boolean showPersonInfoOpen;

    @Override
    public String toString() {
        // Log text is labelled EnterGameData and prints every field; lists and nested beans use
        // their own toString, and a null reference prints as null.
        return "EnterGameData{" +
                "tableStatus=" + tableStatus +
                ", ownBet=" + ownBet +
                ", allUsrBet=" + allUsrBet +
                ", topFive=" + topFive +
                ", history=" + history +
                ", recommendIndex=" + recommendIndex +
                ", leftTime=" + leftTime +
                ", currentUsrNum=" + currentUsrNum +
                ", maxBetUsr=" + maxBetUsr +
                ", maxBetNum=" + maxBetNum +
                ", showPersonInfoOpen=" + showPersonInfoOpen +
                '}';
    }
}
