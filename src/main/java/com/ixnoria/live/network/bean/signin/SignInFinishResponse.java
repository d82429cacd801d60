/*
 * Result of finishing a sign-in, holding three int values; nday and enableDrawReward have getters,
 * while enableCheckinReward appears only in toString.
 */
package com.ixnoria.live.network.bean.signin;

import java.io.Serializable;

public class SignInFinishResponse implements Serializable{

    private int enableCheckinReward;

    private int nday;

    //是否可以领取抽奖券
    private int enableDrawReward;

    public int getNday() {
        return nday;
    }

    public int getEnableDrawReward() {
        return enableDrawReward;
    }

    @Override
    public String toString() {
        return "SignInFinishResponse{" +
                "enableCheckinReward=" + enableCheckinReward +
                ", nday=" + nday +
                ", enableDrawReward=" + enableDrawReward +
                '}';
    }
}
