/*
 * Smaller user record that shares many field names with UserDetail but lacks its feature flags.
 * Its getters expose only identity, sex, age, head picture, location, type and matchId. It is
 * Serializable with private fields and no setters, so values come only from how the object is
 * filled when created.
 */
package com.ixnoria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {

    private long userId;

    private long roomId;

    private String userName;

    private int sex;

    private int age;

    private String headPic;

    private String birthday;

    private String description;

    private String voiceUrl;

    private int diamond;

    private int membership=0;

    /**
     * Starts at 1 on a newly constructed object, like the type field in UserDetail.
     */
    private int type = 1;

    private List<String> tagIds;

    private List<String> album;

    private int coin;

    private int silverCoin;

    private int isOpenDiscount;

    private int chatPrice;

    private String nationalFlag;

    private String country;

    private String email;

    private int anchorLevel;

    private List<Object> carouselList;

    private int roomType;

    private int supportBoost;

    public int getType() {
        return type;
    }
    private String matchId;

    private int status;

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

    public String getMatchId() {
        return matchId;
    }
}
