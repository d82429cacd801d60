/*
 * Describes one wallet exchange option: a name, diamond and silverCoin amounts, an isHot flag, a
 * status and reedemType, each bound to its JSON key. name and status have no getters and appear
 * only in toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletData implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("diamond")
    private int diamond;

    @SerializedName("silverCoin")
    private int silverCoin;

    /**
     * Kept as an int, like the other flags; getIsHot returns the raw number without turning it
     * into a boolean.
     */
    @SerializedName("isHot")
    private int isHot;

    @SerializedName("status")
    private int status;

    /**
     * Parsing depends on the key string reedemType, not on the field name, so changing the key
     * string changes what is read.
     */
    @SerializedName("reedemType")
    private int reedemType;

    public int getId() {
        return id;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getSilverCoin() {
        return silverCoin;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getReedemType() {
        return reedemType;
    }

    /**
     * Labelled WalletsData. WalletsResponse.toString prints this for each entry when it prints its
     * lists.
     */
    @Override
    public String toString() {
        return "WalletsData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", diamond=" + diamond +
                ", silverCoin=" + silverCoin +
                ", isHot=" + isHot +
                ", status=" + status +
                ", reedemType=" + reedemType +
                '}';
    }
}
