/*
 * One entry of a gift ranking: a full user profile plus rank and giftNum, with getters only for
 * the ranking and display fields. No field is annotated, so under Gson's default naming the JSON
 * keys must equal the field names.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class GiftRankUser implements Serializable {

    private int anchorLevel;
    private String email;
    private String city;
    private String headPic;
    private String country;
    private LanguageLabels labels;
    private int organic;
    private int age;
    private String birthday;
    private String videoUrl;
    private int type;
    private int gagaId;
    private String countryCode;
    private String nationalFlag;
    private String userName;
    private String realPic;
    private int supportBoost;
    private int packageType;
    private int position;
    private int status;
    private String language;
    private long userId;
    private int rank;
    private int level;
    private String voiceUrl;
    private int sex;
    private String description;
    private String mediaSource;

    public int getRank() {
        return rank;
    }

    /**
     * giftNum is declared below this getter, which Java allows because a method body may read a
     * field declared later in the class.
     */
    public int getGiftNum() {
        return giftNum;
    }

    private int giftNum;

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
     * Seven private strings with no accessors, so only reflection-based parsing or serialization
     * reads or writes them. It is Serializable because the labels field is written whenever the
     * outer object is serialized.
     */
    public static class LanguageLabels implements Serializable
    {
        private String ar;
        private String in;
        private String en;
        private String tw;
        private String id;
        private String vi;
        private String tr;
    }

}
