/*
 * Detailed user record: identity, profile text and media, balances, anchor and room details, and a
 * set of integer flags that switch features on or off. It is Serializable with private fields.
 * Only status and diamond have setters, so every other value stays as it was first filled.
 */
package com.ixnoria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserDetail implements Serializable {

    private long userId;

    private long roomId;

    private String userName;

    private int sex;

    private int age;

    private String headPic;

    private String birthday;

    private String description;

    private String voiceUrl;

    /**
     * setDiamond lets callers adjust this count in place without replacing the whole record.
     */
    private int diamond;

    /**
     * Starts at 0 on a newly constructed object when no value is assigned.
     */
    private int membership=0;

    /**
     * Starts at 1 rather than 0 on a newly constructed object, so getType returns 1 when no value
     * was supplied.
     */
    private int type = 1;

    /**
     * Both lists have no initializer, so they are null unless filled and callers must check before
     * iterating.
     */
    private List<String> tagIds;

    private List<String> album;

    private int coin;

    private int silverCoin;

    private int isOpenDiscount;

    private int chatPrice;

    private String nationalFlag;

    private String unionId;

    private String country;

    private String email;

    private int anchorLevel;

    private List<Object> carouselList;

    private int roomType;

    private int supportBoost;

    private String anchorAuthenticationNotice;

    private int autoMessage;

    /** 1 when the user may start a live stream from the plaza. */
    private int liveSwitch;

    /** 1 when the rank list entry is shown to this user whatever the user type. */
    private int rankFlag;

    /** 1 for users who get the paying users' offers and rank actions. */
    private int userFlag;

    public int getLiveSwitch() {
        return liveSwitch;
    }

    public int getRankFlag() {
        return rankFlag;
    }

    public int getUserFlag() {
        return userFlag;
    }

    /** 1 until the user's first purchase: the first-purchase offers are shown. */
    private int firstPurchase;

    public int getFirstPurchase() {
        return firstPurchase;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getAnchorAuthenticationNotice() {
        return anchorAuthenticationNotice;
    }

    public int getAutoMessage() {
        return autoMessage;
    }

    /**
     * Declared below its getter, which Java allows; getMatchId returns null until the field is
     * filled.
     */
    private String matchId;

    public String getEmail() {
        return email;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }


    public String getCountry() {
        return country;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getMembership() {
        return membership;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public List<String> getAlbum() {
        return album;
    }

    public int getSupportBoost() {
        return supportBoost;
    }

    public int getSilverCoin() {
        return silverCoin;
    }

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getChatPrice() {
        return chatPrice;
    }
}
