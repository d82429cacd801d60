/*
 * Notice sent when a round is settled: award and ready times, the receiver's and other players'
 * win details and totals, the new balance, the dice result, last round's top winners, the current
 * top five and a server status code.
 */
package com.live.game.model.bean.g1000;

import com.live.game.model.bean.PlayerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 开奖通知
 */
public final class AwardNotice implements Serializable {
    // 开奖时间
    public int awardTime;
    // 准备时间
    public int readyTime;
    // 自己赢得彩金信息
    public List<UserWinInfo> myWinInfo;
    // 其他人赢得彩金信息
    public List<UserWinInfo> otherWinInfo;
    // 自己赢得总彩金
    public long myBonus;
    // 其他人的总彩金
    public long otherBonus;
    // 最新余额
    public long latestBalance;
    // 开奖结果，即摇出来的点数
    public AwardResult result;
    // 上局中奖榜单
    public List<TopFiveEntry> lastTopFive;
    // 前五名榜单
    public List<PlayerInfo> topFive;
    // 当前服务器状态
    public int serverStatus;


    @Override
    public String toString() {
        // Log text is labelled AwardPrizeBrd and prints every field; nested lists and result use
        // their own toString, and a null reference prints as null.
        return "AwardPrizeBrd{" +
                "awardTime=" + awardTime +
                ", readyTime=" + readyTime +
                ", myWinInfo=" + myWinInfo +
                ", otherWinInfo=" + otherWinInfo +
                ", myBonus=" + myBonus +
                ", otherBonus=" + otherBonus +
                ", latestBalance=" + latestBalance +
                ", result=" + result +
                ", lastTopFive=" + lastTopFive +
                ", topFive=" + topFive +
                ", serverStatus=" + serverStatus +
                '}';
    }
}
