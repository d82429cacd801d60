/*
 * Wraps one CheckinStatusBean in the checkinStatus field behind a single getter; the value stays
 * null if never set.
 */
package com.ixnoria.live.network.bean.signin;

import com.ixnoria.live.ui.signin.bean.CheckinStatusBean;

import java.io.Serializable;

public class SignInStatusResponse implements Serializable {

    private CheckinStatusBean checkinStatus;

    public CheckinStatusBean getCheckinStatus() {
        return checkinStatus;
    }

}
