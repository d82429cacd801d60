/*
 * Wraps the seat list under the JSON key seatList. The getter returns the held ArrayList itself,
 * or null when the key is absent.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatListResponse implements Serializable {

    @SerializedName(value = "seatList")
    private ArrayList<SeatInfo> seatList;

    public ArrayList<SeatInfo> getSeatList() {
        return seatList;
    }

}
