/*
 * Holds one user entry read through Gson from twelve keys. isSayHi is the only field with a
 * setter, so it alone can change after parsing. membership has no getter and shows up only in
 * toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SquareUser implements Serializable  {

    @SerializedName(value = "userId")
    private long userId;

    @SerializedName(value = "headPic")
    private String headPic;

    @SerializedName(value = "userName")
    private String userName;

    @SerializedName(value = "age")
    private int age;

    @SerializedName(value = "isOnLine")
    private boolean isOnLine;

    @SerializedName(value = "nationalFlag")
    private String nationalFlag;

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "type")
    private int type;

    /**
     * diamond and coin below are doubles, so fractional amounts keep their decimals.
     */
    @SerializedName(value = "diamond")
    private double diamond;

    /**
     * An int here, unlike the boolean isSayHi in ShortFeedBean; a missing key gives 0.
     */
    @SerializedName(value = "isSayHi")
    private int isSayHi;

    @SerializedName(value = "membership")
    private int membership;

    @SerializedName(value = "coin")
    private double coin;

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

    /**
     * Named setSayHi but writes the int field. The matching read is getIsSayHi(), not a boolean
     * getter.
     */
    public void setSayHi(int isSayHi) {
        this.isSayHi = isSayHi;
    }

    public double getCoin() {
        return coin;
    }

    @Override
    public String toString() {
        // Labeled SquareResponse rather than the class name, and leaves out coin.
        return "SquareResponse{" +
                "userId=" + userId +
                ", headPic='" + headPic + '\'' +
                ", userName='" + userName + '\'' +
                ", age=" + age +
                ", isOnLine=" + isOnLine +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", country='" + country + '\'' +
                ", type=" + type +
                ", diamond=" + diamond +
                ", isSayHi=" + isSayHi +
                ", membership=" + membership +
                '}';
    }
}
