/*
 * Sign-in configuration whose remind flag, isSign flag, list of SignInRewardBean entries for the
 * week and nday are exposed through getters only; with no setters or constructor, outside code can
 * fill them only reflectively, for example through deserialization.
 */
package com.ixnoria.live.network.bean.signin;

import com.ixnoria.live.ui.signin.bean.SignInRewardBean;

import java.io.Serializable;
import java.util.List;

public class SignInConfigResponse implements Serializable {
    //是否要打卡
    private int remind;

    private boolean isSign;

    //当前周的打卡数据
    private List<SignInRewardBean> checkinConfig;

    //当前是周的第几天
    private int nday;

    public int getRemind() {
        return remind;
    }

    public boolean isSign() {
        return isSign;
    }

    /**
     * Returns the held list itself, not a copy; it is null when no value was ever set.
     */
    public List<SignInRewardBean> getCheckinConfig() {
        return checkinConfig;
    }

    public int getNday() {
        return nday;
    }

    @Override
    public String toString() {
        return "SignInConfigResponse{" +
                "remind=" + remind +
                ", isSign=" + isSign +
                ", checkinConfig=" + checkinConfig +
                ", nday=" + nday +
                '}';
    }
}
