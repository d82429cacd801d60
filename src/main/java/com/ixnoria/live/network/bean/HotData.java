/*
 * Pairs a list of feed user cards with a country object, both read from JSON keys; each one is
 * null if its key is missing.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotData implements Serializable {
    @SerializedName("feedUserInfoVos")
    private List<FeedUserInfo> feedUserInfoVos;
    @SerializedName("country")
    private CountryInfo country;

    public List<FeedUserInfo> getFeedUserInfoVos() {
        return feedUserInfoVos;
    }

    public CountryInfo getCountry() {
        return country;
    }

    @Override
    public String toString() {
        // Relies on the toString of each FeedUserInfo, which defines none, so entries print as a
        // class name and hash.
        return "HotData{" + "feedUserInfoVos=" + feedUserInfoVos + ", country=" + country + '}';
    }
}
