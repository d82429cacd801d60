/*
 * Pairs an int gem count with a text string, read through Gson from the JSON keys gems and text
 * and exposed by getters.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GemsInfo implements Serializable {

    @SerializedName(value = "gems")
    private int gems;


    @SerializedName(value = "text")
    private String text;

    public int getGems() {
        return gems;
    }

    public String getText() {
        return text;
    }
}
