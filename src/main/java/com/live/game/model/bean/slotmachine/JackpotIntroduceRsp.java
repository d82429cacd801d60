/*
 * Response body that holds the list of recent jackpot winners as JackpotPoolWinnerInfo entries;
 * toString prints the list through each entry's own toString.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 *   奖池介绍响应，含最近的中奖者
 */
public final class JackpotIntroduceRsp implements Serializable {

    public List<JackpotPoolWinnerInfo> latestWinners;

    @Override
    public String toString() {
        return "JackpotIntroduceRsp{" +
                "latestWinners=" + latestWinners +
                '}';
    }
}
