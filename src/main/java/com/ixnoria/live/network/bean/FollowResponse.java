/*
 * One followed user as sent by the server: id, name, age, picture, online state, country, flag and
 * type. The values are read through @SerializedName keys and exposed by getters only, so callers
 * cannot change an instance after parsing.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowResponse implements Serializable {
    @SerializedName("userId")
    private long userId;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("userName")
    private String userName;
    @SerializedName("age")
    private int age;
    /**
     * Reads false both when the server sends false and when the key is missing.
     */
    @SerializedName("isOnLine")
    private boolean isOnLine;
    @SerializedName("country")
    private String country;
    @SerializedName("nationalFlag")
    private String nationalFlag;
    @SerializedName("type")
    private int type;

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

    public String getCountry() {
        return country;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public int getType() {
        return type;
    }
    /**
     * String fields are wrapped in quotes, so a null name prints as userName='null'.
     */
    @Override public String toString() {
        return "FollowResponse{" +
                "userId=" + userId +
                ", headPic='" + headPic + '\'' +
                ", userName='" + userName + '\'' +
                ", age=" + age +
                ", isOnLine=" + isOnLine +
                ", country='" + country + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", type=" + type +
                '}';
    }
}
