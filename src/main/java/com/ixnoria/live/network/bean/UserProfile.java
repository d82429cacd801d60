/*
 * Holds a user's profile data, such as id, name, pictures, age, sex, levels, location, contact
 * details and media links. Getters cover a subset of the fields, and showFunc has the only setter.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

/**
 * No field has a SerializedName annotation, so a reflective mapper reads each value under the
 * field's own name. isOnLine, for instance, needs a key spelled with that capital L.
 */
public class UserProfile implements Serializable {
    private int isOnLine;
    private long userId;
    private String userName;
    private String headPic;
    private String realPic;
    private int age;
    private int type;
    private int showFunc;
    private String country;

    private int status;

    private int level;
    private int anchorLevel;
    private int sex;
    private int birthday;

    private String description;
    private String email;
    private String city;
    private String language;
    private String nationalFlag;
    private String countryCode;
    private int supportBoost;
    private int gagaId;

    private String mediaSource;

    private int organic;

    private String voiceUrl;
    private String videoUrl;

    private String recommendId;

    private int packageType;
    private int position;

    public int getShowFunc() {
        return showFunc;
    }

    /**
     * showFunc is the only field with a setter, so it is the only value that can change after the
     * profile is built.
     */
    public void setShowFunc(int showFunc) {
        this.showFunc = showFunc;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public String getRecommendId() {
        return recommendId;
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
}
