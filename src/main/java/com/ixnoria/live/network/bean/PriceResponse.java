/*
 * Lists price packages that Gson parses from the priceList key. Each PriceInfo carries an id, a
 * validity time, a package type, a diamond amount, a status, a creation time, a hot marker and a
 * unit. Besides the parsed values, each entry keeps a local isSelected flag changed through
 * setSelected, so a list can mark chosen entries without touching the payload fields.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("priceList")
    private ArrayList<PriceInfo> priceList;

    public ArrayList<PriceInfo> getPriceList() {
        return priceList;
    }

    @Override
    public String toString() {
        return "PriceResponse{" +
                "priceList=" + priceList +
                '}';
    }

    public static class PriceInfo implements Serializable {
        @com.google.gson.annotations.SerializedName("id")
        private int id;
        @com.google.gson.annotations.SerializedName("validTime")
        private int validTime;
        @com.google.gson.annotations.SerializedName("packageType")
        private int packageType;
        @com.google.gson.annotations.SerializedName("diamond")
        private int diamond;
        @com.google.gson.annotations.SerializedName("status")
        private int status;
        @com.google.gson.annotations.SerializedName("ctime")
        private long ctime;
        @com.google.gson.annotations.SerializedName("isHot")
        private int isHot;
        @com.google.gson.annotations.SerializedName("unit")
        private int unit;
        /**
         * isSelected carries no annotation and starts false after parsing unless the JSON contains
         * a matching key.
         */
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public int getValidTime() {
            return validTime;
        }

        public int getDiamond() {
            return diamond;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Returns the raw int code from JSON, even though the name reads like a boolean test.
         */
        public int isHot() {
            return isHot;
        }

        public int getUnit() {
            return unit;
        }

        /**
         * toString leaves out isHot, unit and isSelected.
         */
        @Override
        public String toString() {
            return "PriceInfo{" +
                    "id=" + id +
                    ", validTime=" + validTime +
                    ", packageType=" + packageType +
                    ", diamond=" + diamond +
                    ", status=" + status +
                    ", ctime=" + ctime +
                    '}';
        }
    }
}
