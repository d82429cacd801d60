/*
 * Holds one profile from the server: identity, picture, name, age, online flag, country, type,
 * diamond and coin amounts, say-hi flag and membership. Only the ID, picture, name and flag have
 * getters; the other fields show up only in toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImAnchorResponse implements Serializable {
	@SerializedName("userId")
	private long userId;
	@SerializedName("headPic")
	private String headPic;
	@SerializedName("userName")
	private String userName;
	@SerializedName("age")
	private int age;
	/**
	 * isOnLine is a boolean here, unlike the int used in FollowUserBean.
	 */
	@SerializedName("isOnLine")
	private boolean isOnLine;
	@SerializedName("nationalFlag")
	private String nationalFlag;
	@SerializedName("country")
	private String country;
	@SerializedName("type")
	private int type;
	/**
	 * diamond is a double while coin is an int.
	 */
	@SerializedName("diamond")
	private double diamond;
	@SerializedName("isSayHi")
	private int isSayHi;  //是否向主播打过招呼
	@SerializedName("membership")
	private int membership;
	/**
	 * The JSON key is capitalized "Coin", so a lowercase "coin" key would not fill this field.
	 */
	@SerializedName("Coin")
	private int coin;
	
	public long getUserId() {
		return userId;
	}
	
	public String getHeadPic() {
		return headPic;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getNationalFlag() {
		return nationalFlag;
	}
	
	@Override
	public String toString() {
		return "IMAnchorResponse{" +
				"userId=" + userId +
				", headPic='" + headPic + '\'' +
				", userName='" + userName + '\'' +
				", age=" + age +
				", isOnLine=" + isOnLine +
				", nationalFlag='" + nationalFlag + '\'' +
				", country='" + country + '\'' +
				", type=" + type +
				", diamond=" + diamond +
				", isSayHi=" + isSayHi +
				", membership=" + membership +
				", coin=" + coin +
				'}';
	}
}
