package com.ixnoria.live.cache;

import com.ixnoria.live.network.bean.SubscriptionResponse;

import java.util.ArrayList;

/** The VIP plans of one payment channel (id = channel type), as last loaded. */
public class CacheBnModel {
    private int id;
    private ArrayList<SubscriptionResponse> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<SubscriptionResponse> getList() {
        return list;
    }

    public void setList(ArrayList<SubscriptionResponse> list) {
        this.list = list;
    }
}
