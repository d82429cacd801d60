/*
 * Wraps one SignInRewardDaysBean in the checkinReward field, readable through its getter, which
 * returns null if it was never set.
 */
package com.ixnoria.live.network.bean.signin;

import com.ixnoria.live.ui.signin.bean.SignInRewardDaysBean;

import java.io.Serializable;

public class SignInRewardResponse implements Serializable {

    private SignInRewardDaysBean checkinReward;

    public SignInRewardDaysBean getCheckinReward() {
        return checkinReward;
    }
}
