/*
 * Describes one subscription plan. Eleven fields are read through Gson annotations, and eight more
 * (payId, isSelected, channelType, isGP, isReal, priceAmount, priceCurrency and isFail) carry no
 * annotation and have setters for later updates. price also has a setter, so the parsed string can
 * be replaced. payId has a setter but no getter and is read only by toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionResponse implements Serializable {

    @SerializedName(value = "platformProductId")
    private String platformProductId;

    @SerializedName(value = "price")
    private String price;

    @SerializedName(value = "isHot")
    private int isHot;

    @SerializedName(value = "save")
    private String save;

    @SerializedName(value = "cycle")
    private int cycle;

    @SerializedName(value = "avgPrice")
    private String avgPrice;

    @SerializedName(value = "id")
    private int id;

    /**
     * The field name differs from the key: JSON supportFreetry fills supportFreeTry, and
     * freetryDay below fills freeTryDay. Changing either annotation value stops that key from
     * being read.
     */
    @SerializedName(value = "supportFreetry")
    private int supportFreeTry;

    @SerializedName(value = "freetryDay")
    private int freeTryDay;

    /**
     * Has no getter; it appears only in toString.
     */
    @SerializedName(value = "originalPrice")
    private String originalPrice;

    /**
     * Unlike the other parsed fields, this one is left out of toString.
     */
    @SerializedName(value = "giveAwayDiamond")
    private int giveAwayDiamond;

    public int getId() {
        return id;
    }

    public String getPlatformProductId() {
        return platformProductId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Overwrites the parsed price string in place.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getSave() {
        return save;
    }

    public int getCycle() {
        return cycle;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    private int payId;

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getSupportFreeTry() {
        return supportFreeTry;
    }

    public int getFreeTryDay() {
        return freeTryDay;
    }

    private boolean isSelected;

    private int channelType;

    /**
     * Starts false, and within this class it changes only through setGP.
     */
    private boolean isGP = false;

    private boolean isReal;

    /**
     * A numeric amount and currency code kept beside the price string; the code fixes no unit for
     * priceAmount.
     */
    private long priceAmount;
    private String priceCurrency;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public boolean isGP() {
        return isGP;
    }

    public void setGP(boolean GP) {
        isGP = GP;
    }

    public long getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(long priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public int getGiveAwayDiamond() {
        return giveAwayDiamond;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        isReal = real;
    }


    /**
     * Carries no annotation and is left out of toString; this class reads and writes it only
     * through isFail and setFail.
     */
    private boolean isFail;

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    @Override
    public String toString() {
        // Leaves out giveAwayDiamond, isReal and isFail.
        return "SubscriptionResponse{" +
                "platformProductId='" + platformProductId + '\'' +
                ", price='" + price + '\'' +
                ", isHot=" + isHot +
                ", save='" + save + '\'' +
                ", cycle=" + cycle +
                ", avgPrice='" + avgPrice + '\'' +
                ", id=" + id +
                ", supportFreeTry=" + supportFreeTry +
                ", freeTryDay=" + freeTryDay +
                ", originalPrice='" + originalPrice + '\'' +
                ", payId=" + payId +
                ", isSelected=" + isSelected +
                ", channelType=" + channelType +
                ", isGP=" + isGP +
                ", priceAmount=" + priceAmount +
                ", priceCurrency=" + priceCurrency +
                '}';
    }
}
