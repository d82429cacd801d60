/*
 * Describes one host task and also serves as a list row for the BRVAH multi-item adapter. The
 * fields marked @SerializedName are filled from JSON keys with the same names. adapterType,
 * adapterTitle and bgColor have no annotation and are changed through setters. Because getItemType
 * reports adapterType, each row's layout depends on setAdapterType being called before the adapter
 * lays out that row.
 */
package com.ixnoria.live.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorTask implements MultiItemEntity, Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("type")
    private int type;

    @SerializedName("subtype")
    private int subtype;

    @SerializedName("country")
    private String country;

    @SerializedName("platform")
    private int platform;

    @SerializedName("cycle")
    private int cycle;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("coin")
    private int coin;

    @SerializedName("link")
    private String link;

    @SerializedName("position")
    private int position;

    @SerializedName("status")
    private int status;

    @SerializedName("finished")
    private int finished;

    @SerializedName("ctime")
    private long ctime;

    @SerializedName("utime")
    private long utime;

    /**
     * View-type key for the adapter; it stays 0 until setAdapterType is called, so every row left
     * unset maps to whatever layout is registered for type 0.
     */
    private int adapterType;

    /**
     * Display text set through setAdapterTitle; toString leaves it out, along with adapterType and
     * bgColor.
     */
    private String adapterTitle;

    /**
     * Colour kept as a plain string through setBgColor; nothing here checks or parses its format.
     */
    private String bgColor;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCoin() {
        return coin;
    }

    public String getLink() {
        return link;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Required by MultiItemEntity: the adapter calls this for each position to choose a layout.
     * For example, after setAdapterType(1) the row uses the layout registered for 1.
     */
    @Override
    public int getItemType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getAdapterTitle() {
        return adapterTitle;
    }

    public void setAdapterTitle(String adapterTitle) {
        this.adapterTitle = adapterTitle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getFinished() {
        return finished;
    }

    /**
     * Debug text labelled AnchorTaskResponse. It prints the JSON-bound fields except finished, and
     * none of the three adapter fields.
     */
    @Override
    public String toString() {
        return "AnchorTaskResponse{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", country='" + country + '\'' +
                ", platform=" + platform +
                ", cycle=" + cycle +
                ", quantity=" + quantity +
                ", coin=" + coin +
                ", link='" + link + '\'' +
                ", position=" + position +
                ", status=" + status +
                ", ctime=" + ctime +
                ", utime=" + utime +
                '}';
    }
}
