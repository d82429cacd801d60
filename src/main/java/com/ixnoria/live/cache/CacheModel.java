package com.ixnoria.live.cache;

import com.ixnoria.live.network.bean.GemProduct;

import java.util.ArrayList;

/** The gem products of one payment channel (id = channel type), as last loaded. */
public class CacheModel {
    private int id;
    private ArrayList<GemProduct> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<GemProduct> getList() {
        return list;
    }

    public void setList(ArrayList<GemProduct> list) {
        this.list = list;
    }
}
