/*
 * Holds one anchor's profile, status and balance values as a Serializable object; only isSayHi can
 * be changed through a setter, and the other fields are read-only from outside.
 */
package com.ixnoria.live.ui.anchor.bean;

import java.io.Serializable;

public class AnchorInfo implements Serializable {

    private long userId;
    private String headPic;
    private String userName;
    private int age;
    /**
     * A boolean here, while UserProfile in the dialog reports online state as an int compared with
     * 1.
     */
    private boolean isOnLine;
    private String nationalFlag;
    private String country;
    private int type;
    private double diamond;
    private double coin;


    private int isSayHi;  //是否打过招呼


    private String videoUrl;


    private AnchorInfoHolder labels;


    private int membership;
    private int diamondLevel;

    public long getUserId() {
        return userId;
    }


    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }

    public int getAge() {
        return age;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getCountry() {
        return country;
    }

    public int getType() {
        return type;
    }

    public double getDiamond() {
        return diamond;
    }

    public int getIsSayHi() {
        return isSayHi;
    }

    public void setIsSayHi(int isSayHi) {
        this.isSayHi = isSayHi;
    }

    public int getDiamondLevel() {
        return diamondLevel;
    }

    public static class AnchorInfoHolder {
    }
}
