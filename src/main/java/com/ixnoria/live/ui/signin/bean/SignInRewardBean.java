/*
 * Serializable reward entry for one check-in day. DailySignInFragment gets a list of these from
 * the config response and marks each one through setSigned.
 */
package com.ixnoria.live.ui.signin.bean;

import java.io.Serializable;

public class SignInRewardBean implements Serializable {

    private int id;
    private int currencyType;
    private int award;
    /**
     * Transient, so Java serialization skips it and it reads false after deserialization; toString
     * labels it isSign.
     */
    private transient boolean signed;

    public int getId() {
        return id;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getAward() {
        return award;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public String toString() {
        return "SignInRewardBean{" +
                "id=" + id +
                ", currencyType=" + currencyType +
                ", award=" + award +
                ", isSign=" + signed +
                '}';
    }
}
