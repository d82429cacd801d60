/*
 * Holds one ranked entry: user name, userId, headPic, an int rank and a double contribution. There
 * are no setters or constructor, so values can only arrive reflectively or through
 * deserialization.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class ContributionRankItem implements Serializable {

    private String userName;

    private double contribute;
    private int rank;
    private long userId;
    private String headPic;

    public String getUserName() {
        return userName;
    }

    public double getContribute() {
        return contribute;
    }

    public int getRank() {
        return rank;
    }

    public long getUserId() {
        return userId;
    }

    public String getHeadPic() {
        return headPic;
    }
}
