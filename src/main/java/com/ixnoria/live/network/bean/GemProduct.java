/*
 * Describes a purchasable diamond product: fields bound by @SerializedName give its IDs, diamond
 * and giveAwayDiamond counts, price text and labels, while the unannotated fields isGP,
 * priceAmount, isReal and isFail are set by the client through setters. price is also writable, so
 * a caller can replace the server's price text.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GemProduct implements Serializable {
	@SerializedName("id")
	private int id;
	@SerializedName("platformProductId")
	private String platformProductId;
	@SerializedName("diamond")
	private int diamond;
	/**
	 * price is text, not a number; priceAmount holds a separate long amount.
	 */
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
	@SerializedName("giveAwayDiamond")
	private int giveAwayDiamond;
	
	public String getPlatformProductId() {
		return platformProductId;
	}
	
	public int getDiamond() {
		return diamond;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price){
		this.price = price;
	}
	
	public String getSave() {
		return save;
	}
	
	public String getRate() {
		return rate;
	}
	
	public String getSvgImg() {
		return svgImg;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * Client-side flag with no JSON key; it stays false until setGP is called.
	 */
	private boolean isGP = false;
	
	public boolean isGP() {
		return isGP;
	}
	
	public void setGP(boolean GP) {
		isGP = GP;
	}
	
	/**
	 * Long amount set only through setPriceAmount; it starts at 0.
	 */
	private long priceAmount;

	public long getPriceAmount() {
		return priceAmount;
	}
	
	public void setPriceAmount(long priceAmount) {
		this.priceAmount = priceAmount;
	}
	
	public int getGiveAwayDiamond() {
		return giveAwayDiamond;
	}

    private boolean isReal;

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        isReal = real;
    }
    
    /**
     * Starts false; setFail and setReal are the only ways isFail and isReal change.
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
		// Labels itself InBuyResponse and omits giveAwayDiamond, isReal and isFail.
		return "InBuyResponse{" +
				"id=" + id +
				", platformProductId='" + platformProductId + '\'' +
				", diamond=" + diamond +
				", price='" + price + '\'' +
				", isHot=" + isHot +
				", save='" + save + '\'' +
				", rate='" + rate + '\'' +
				", svgImg='" + svgImg + '\'' +
                ", isGP=" + isGP +
                ", priceAmount=" + priceAmount +
				'}';
	}
}
