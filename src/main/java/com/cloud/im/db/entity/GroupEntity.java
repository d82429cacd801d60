/*
 * Holds profile fields keyed by a long uid, with a no-argument constructor and one taking all ten
 * fields; setters store values unchecked.
 */
package com.cloud.im.db.entity;

/**
 * A row of the "user" table (IMUserPODao): a chat partner's profile.
 */
public class GroupEntity {
    /**
     * Primitive, so an object built without a value holds uid 0.
     */
    private long uid;
    private String token;
    private String avatar;
    private String nickname;
    private int gender;
    /**
     * age and the two country fields are text, passed through unchanged.
     */
    private String age;
    private String country;
    private String countryIcon;
    /**
     * The field is named isVip; its accessors are isVip and setVip, with no getter named getIsVip.
     */
    private boolean isVip;
    private int userType;

    /**
     * Leaves Strings null, numbers 0 and isVip false.
     */
    public GroupEntity() {
    }

    /**
     * Parameters follow field order; token, avatar and nickname are adjacent Strings, as are age,
     * country and countryIcon, so swapping two at a call site compiles silently.
     */
    public GroupEntity(long uid, String token, String avatar, String nickname, int gender, String age, String country, String countryIcon, boolean isVip, int userType) {
        this.uid = uid;
        this.token = token;
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.countryIcon = countryIcon;
        this.isVip = isVip;
        this.userType = userType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
