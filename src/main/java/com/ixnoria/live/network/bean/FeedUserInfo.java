/*
 * Profile card for one user in a feed, bound from JSON through the @SerializedName keys. Most
 * fields have a getter, and some also have a setter, so the app can change values such as online
 * state, liked state, type or the isSayHi value in place after parsing.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedUserInfo implements Serializable {
    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("country")
    private String country;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("age")
    private int age;
    @SerializedName("sex")
    private int sex;
    @SerializedName("nationalFlag")
    private String nationalFlag;
    @SerializedName("realPic")
    private String realPic;
    /**
     * Stays null when the key is absent; getAlbum hands out this same array, so edits made through
     * it change this object.
     */
    @SerializedName("album")
    private String[] album;
    @SerializedName("voiceUrl")
    private String voiceUrl;
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * Gson binds these by the annotation string, so the accessor names isOnLine(), setOnLine and
     * setLiked do not have to match the JSON keys.
     */
    @SerializedName("isOnLine")
    private boolean isOnLine;
    @SerializedName("isLiked")
    private boolean isLiked;
    @SerializedName("type")
    private int type;
    /**
     * Kept as an int rather than a boolean even though the key reads like a flag; getSayHi and
     * setSayHi pass the int through unchanged.
     */
    @SerializedName("isSayHi")
    private int isSayHi;
    /**
     * roomId is a String here but a long in UserDetailsResponse, so code that moves it between the
     * two must convert it.
     */
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("supportBoost")
    private int supportBoost;

    /**
     * A long, so ids beyond the int range still fit; a missing key leaves 0.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRealPic() {
        return realPic;
    }

    public void setRealPic(String realPic) {
        this.realPic = realPic;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public String[] getAlbum() {
        return album;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getSayHi() {
        return isSayHi;
    }

    public void setSayHi(int isSayHi) {
        this.isSayHi = isSayHi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
