/*
 * Holds a response with two lists, payment configurations and gem product entries. Each
 * LimitGemsInfo entry carries fields bound by @SerializedName plus client-only state isSelected,
 * isGP and priceAmount. The getters return the lists themselves, so changes made by callers show
 * up in this response.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LimitGemsResponse implements Serializable {
    /**
     * Either list stays null when the JSON lacks that key, since no default is assigned.
     */
    @SerializedName("payConfigList")
    private ArrayList<PaymentConfigResponse.PaymentConfig> payConfigList;
    @SerializedName("productList")
    private ArrayList<LimitGemsInfo> productList;
    
    @Override
    public String toString() {
        return "LimitGemsResponse{" +
                "payConfigList=" + payConfigList +
                ", productList=" + productList +
                '}';
    }

    public ArrayList<PaymentConfigResponse.PaymentConfig> getPayConfigList() {
        return payConfigList;
    }

    public ArrayList<LimitGemsInfo> getProductList() {
        return productList;
    }

    /**
     * A non-static inner class: every instance is bound to an enclosing LimitGemsResponse, and
     * Java serialization of an entry also writes that enclosing response with both of its lists.
     */
    public class LimitGemsInfo implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("platformProductId")
        private String platformProductId;
        @SerializedName("diamond")
        private int diamond;
        @SerializedName("price")
        private String price;
        @SerializedName("isHot")
        private int isHot;
        @SerializedName("save")
        private String save;
        @SerializedName("rate")
        private String rate;
        @SerializedName("svgImg")
        private String svgImg;
        /**
         * label and sold are raw ints; isHot, rate and svgImg have no getters and appear only in
         * toString.
         */
        @SerializedName("label")
        private int label;
        @SerializedName("sold")
        private int sold;
        /**
         * Unannotated client state: isSelected starts false and has no setter, and isGP changes
         * only through setGP.
         */
        private boolean isSelected;
        private boolean isGP;

        public int getId() {
            return id;
        }

        public String getPlatformProductId() {
            return platformProductId;
        }

        public int getDiamond() {
            return diamond;
        }

        public String getPrice() {
            return price;
        }

        /**
         * price is replaceable, so the shown price can differ from the one parsed from JSON.
         */
        public void setPrice(String price){
            this.price = price;
        }

        public String getSave() {
            return save;
        }

        public int getLabel() {
            return label;
        }

        public int getSold() {
            return sold;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isGP() {
            return isGP;
        }

        public void setGP(boolean GP) {
            isGP = GP;
        }

        /**
         * priceAmount starts at 0 and has no setter; originalPrice has no getter and is left out
         * of toString.
         */
        private long priceAmount;
        @SerializedName("originalPrice")
        private String originalPrice;

        public long getPriceAmount() {
            return priceAmount;
        }

        @Override
        public String toString() {
            return "LimitGemsInfo{" +
                    "id=" + id +
                    ", platformProductId='" + platformProductId + '\'' +
                    ", diamond=" + diamond +
                    ", price='" + price + '\'' +
                    ", isHot=" + isHot +
                    ", save='" + save + '\'' +
                    ", rate='" + rate + '\'' +
                    ", svgImg='" + svgImg + '\'' +
                    ", label=" + label +
                    ", sold=" + sold +
                    ", isSelected=" + isSelected +
                    ", isGP=" + isGP +
                    ", priceAmount=" + priceAmount +
                    '}';
        }
    }
}
