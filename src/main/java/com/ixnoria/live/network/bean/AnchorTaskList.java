/*
 * Groups two AnchorTask lists, everydayTask and basicTask, with a coin value; @SerializedName
 * binds each one to a JSON key.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AnchorTaskList implements Serializable {

    @SerializedName("everydayTask")
    private ArrayList<AnchorTask> everydayTask;

    @SerializedName("basicTask")
    private ArrayList<AnchorTask> basicTask;

    @SerializedName("coin")
    private int coin;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes, such as setting adapter
     * types on its entries, show up in this object too; it is null if never assigned.
     */
    public ArrayList<AnchorTask> getEverydayTask() {
        return everydayTask;
    }

    public ArrayList<AnchorTask> getBasicTask() {
        return basicTask;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Concatenating the lists calls AnchorTask.toString on every element; an empty list prints []
     * and an unassigned one prints null.
     */
    @Override
    public String toString() {
        return "AnchorTaskResponse{" +
                "everydayTask=" + everydayTask +
                ", basicTask=" + basicTask +
                ", coin=" + coin +
                '}';
    }
}
