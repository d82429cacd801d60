/*
 * Maps one anchor entry from JSON with Gson; each field is bound to an explicit key, and keys
 * missing from the payload leave Java defaults (0, false or null). Only isSayHi can be changed
 * afterwards through a setter.
 */
package com.ixnoria.live.ui.anchor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorJsonInfo implements Serializable {


    /**
     * Each annotation pins the JSON key, so renaming a Java field does not change which key Gson
     * reads.
     */
    @SerializedName(value = "userId")
    private long userId;
    @SerializedName(value = "headPic")
    private String headPic;
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "age")
    private int age;
    /**
     * Gson reads this as a JSON boolean; a numeric value such as 1 fails parsing instead of
     * becoming true.
     */
    @SerializedName(value = "isOnLine")
    private boolean isOnLine;
    @SerializedName(value = "nationalFlag")
    private String nationalFlag;
    @SerializedName(value = "country")
    private String country;
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "diamond")
    private double diamond;
    @SerializedName(value = "membership")
    private int membership;
    @SerializedName(value = "videoUrl")
    private String videoUrl;
    @SerializedName(value = "isSayHi")
    private int isSayHi;  //是否打过招呼

    public String getVideoUrl() {
        return videoUrl;
    }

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


    public int getIsSayHi() {
        return isSayHi;
    }

    public void setIsSayHi(int isSayHi) {
        this.isSayHi = isSayHi;
    }


    /**
     * Prints every field except videoUrl, so the video link does not show up in logs.
     */
    @Override
    public String toString() {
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
