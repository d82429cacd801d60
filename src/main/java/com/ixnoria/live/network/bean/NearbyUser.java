/*
 * Describes a user profile with location data: identity, name, country, sex, age, pictures, online
 * state, distance, voice URL and type, each bound to its JSON key. Only isSayHi can change after
 * parsing, through setIsSayHi.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyUser implements Serializable {
	
	@SerializedName("userId")
	private long userId;
	@SerializedName("isSayHi")
	private int isSayHi;
	@SerializedName("userName")
	private String userName;
	@SerializedName("country")
	private String country;
	/**
	 * countryCode, isLiked and supportBoost are stored but have no getters.
	 */
	@SerializedName("countryCode")
	private String countryCode;
	@SerializedName("sex")
	private int sex;
	@SerializedName("realPic")
	private String realPic;
	@SerializedName("age")
	private int age;
	@SerializedName("nationalFlag")
	private String nationalFlag;
	/**
	 * getAlbum returns this array itself, so callers that change its elements change this object.
	 */
	@SerializedName("album")
	private String[] album;
	@SerializedName("isOnLine")
	private boolean isOnLine;
	@SerializedName("distance")
	private double distance;
    @SerializedName("isLiked")
    private boolean isLiked;
    @SerializedName("supportBoost")
    private int supportBoost;
    @SerializedName("voiceUrl")
    private String voiceUrl;
    @SerializedName("type")
    private int type;

	
	public long getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getRealPic() {
		return realPic;
	}
	
	public int getAge() {
		return age;
	}
	
	public int getSex() {
		return sex;
	}
	
	public String getNationalFlag() {
		return nationalFlag;
	}
	
	public String[] getAlbum() {
		return album;
	}
	
	public boolean isOnLine() {
		return isOnLine;
	}
	
	public double getDistance() {
		return distance;
	}

    public String getVoiceUrl() {
        return voiceUrl;
    }

	public int getIsSayHi() {
		return isSayHi;
	}
	
	public void setIsSayHi(int isSayHi) {
		this.isSayHi = isSayHi;
	}

	public int getType() {
		return type;
	}
}
