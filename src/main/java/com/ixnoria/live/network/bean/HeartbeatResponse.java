/*
 * Full user profile bound key by key from JSON through @SerializedName. Getters cover only the id,
 * name, country, pictures, age, sex, flag, type and video fields; the remaining values are visible
 * only through toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds gagaId as long, while GiftRankUser holds it as int; values past the int range parse here
 * but would fail there.
 */
public class HeartbeatResponse implements Serializable {

    /**
     * Stays 0 when the key is absent, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("country")
    private String country;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("realPic")
    private String realPic;
    /**
     * age and sex default to 0 when missing, so 0 serves both as a value and as the sign of an
     * absent key.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("sex")
    private int sex;
    @SerializedName("nationalFlag")
    private String nationalFlag;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("city")
    private String city;
    @SerializedName("email")
    private String email;
    /**
     * Kept as raw text and never parsed here, so its format is whatever the server sends.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("gagaId")
    private long gagaId;
    @SerializedName("type")
    private int type;
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * supportBoost, packageType, position, status and level are plain ints that stay 0 when their
     * keys are absent.
     */
    @SerializedName("supportBoost")
    private int supportBoost;
    @SerializedName("packageType")
    private int packageType;
    @SerializedName("position")
    private int position;
    @SerializedName("status")
    private int status;
    @SerializedName("language")
    private String language;
    @SerializedName("level")
    private int level;
    @SerializedName("voiceUrl")
    private String voiceUrl;
    @SerializedName("description")
    private String description;
    @SerializedName("mediaSource")
    private String mediaSource;
    /**
     * An int here but a String in UserDetailsResponse, so copying it between the two needs a
     * conversion.
     */
    @SerializedName("anchorLevel")
    private int anchorLevel;
    @SerializedName("organic")
    private int organic;

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getRealPic() {
        return realPic;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public int getType() {
        return type;
    }
    /**
     * Lists the fields in an order that differs from the declarations, starting with videoUrl.
     * Strings are quoted, so a missing city prints as city='null'. The output includes email and
     * birthday, so anything that logs it carries those values.
     */
    @Override
    public String toString() {
        return "HeartbeatResponse{" +
                "videoUrl='" + videoUrl + '\'' +
                ", userId=" + userId +
                ", gagaId=" + gagaId +
                ", userName='" + userName + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headPic='" + headPic + '\'' +
                ", realPic='" + realPic + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", type=" + type +
                ", position=" + position +
                ", countryCode='" + countryCode + '\'' +
                ", description='" + description + '\'' +
                ", supportBoost=" + supportBoost +
                ", level=" + level +
                ", packageType=" + packageType +
                ", organic=" + organic +
                ", anchorLevel=" + anchorLevel +
                ", mediaSource='" + mediaSource + '\'' +
                ", status=" + status +
                ", language='" + language + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
