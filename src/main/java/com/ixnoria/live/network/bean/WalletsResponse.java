/*
 * Holds the WalletData lists from the JSON keys gem2silver and silver2gem. The getters return the
 * stored lists themselves, which are null until assigned.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletsResponse implements Serializable {

    @SerializedName("gem2silver")
    private ArrayList<WalletData> gem2silver;

    @SerializedName("silver2gem")
    private ArrayList<WalletData> silver2gem;

    public ArrayList<WalletData> getGem2silver() {
        return gem2silver;
    }

    public ArrayList<WalletData> getSilver2gem() {
        return silver2gem;
    }

    /**
     * Concatenating each list calls WalletData.toString on every element; an empty list prints []
     * and an unassigned one prints null.
     */
    @Override
    public String toString() {
        return "WalletsResponse{" +
                "gem2silver=" + gem2silver +
                ", silver2gem=" + silver2gem +
                '}';
    }
}
