/*
 * Describes one short-feed entry: a user profile, videoUrl and imgUrl, and a type. Three flags
 * (liked, sayHi and lock) have setters so they can change after loading. The other fields are
 * read-only, and countryCode can only be seen through toString.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class ShortFeedBean implements Serializable {
    private long userId;
    private String headPic;
    private int age;
    private String userName;
    private String country;
    private String nationalFlag;
    private boolean isOnLine;
    private boolean isLiked;
    private boolean isSayHi;
    /**
     * Has no getter; it appears only in toString.
     */
    private String countryCode;

    private boolean isLock;

    private String videoUrl;
    private String imgUrl;

    /**
     * A raw int with no constants defined for it here; it stays 0 when never set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getAge() {
        return age;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Changes this entry in place, so any list holding it sees the new value.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isSayHi() {
        return isSayHi;
    }

    public void setSayHi(boolean sayHi) {
        isSayHi = sayHi;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Lets the entry be marked locked or unlocked after loading; the field starts false.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, including countryCode.
        return "ShortFeedBean{" +
                "userId=" + userId +
                ", headPic='" + headPic + '\'' +
                ", age=" + age +
                ", userName='" + userName + '\'' +
                ", country='" + country + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", isOnLine=" + isOnLine +
                ", isLiked=" + isLiked +
                ", isSayHi=" + isSayHi +
                ", countryCode='" + countryCode + '\'' +
                ", isLock=" + isLock +
                ", videoUrl='" + videoUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
