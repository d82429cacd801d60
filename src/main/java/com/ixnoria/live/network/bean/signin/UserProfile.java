/*
 * Gson-mapped user profile whose thirteen fields take their JSON keys from @SerializedName,
 * matching the field names; values are read through getters and nothing here sets them. Several
 * yes/no-like values such as isOnLine and membership are ints.
 */
package com.ixnoria.live.network.bean.signin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class UserProfile implements Serializable {
    @SerializedName("labels")
    private Map<String, String> labels;
    @SerializedName("userId")
    private long userId;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("userName")
    private String userName;
    @SerializedName("age")
    private int age;
    /**
     * Being an int, isOnLine needs a JSON number, since Gson rejects true or false for an int
     * field; a missing key leaves it at 0.
     */
    @SerializedName("isOnLine")
    private int isOnLine;
    @SerializedName("nationalFlag")
    private String nationalFlag;
    @SerializedName("country")
    private String country;
    @SerializedName("type")
    private int type;
    @SerializedName("price")
    private int price;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("membership")
    private int membership;
    @SerializedName("isSayHi")
    private int isSayHi;

    /**
     * Returns the map Gson built, not a copy; it is null when the payload had no labels key.
     */
    public Map<String, String> getLabels() {
        return labels;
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

    public int getIsOnLine() {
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

    public int getPrice() {
        return price;
    }
}
