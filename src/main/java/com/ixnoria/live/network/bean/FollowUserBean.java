/*
 * Describes a user entry from the server: ID, picture, name, age, flag, country, type, price,
 * online state and video URL, each bound to its JSON key and read through getters.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowUserBean implements Serializable {
	@SerializedName("userId")
	private long userId;
	@SerializedName("headPic")
	private String headPic;
	@SerializedName("userName")
	private String userName;
	@SerializedName("age")
	private int age;
	@SerializedName("nationalFlag")
	private String nationalFlag;
	@SerializedName("country")
	private String country;
	@SerializedName("type")
	private int type;
	@SerializedName("price")
	private int price;
	/**
	 * isOnLine is an int here and, like videoUrl, has no getter.
	 */
	@SerializedName("isOnLine")
	private int isOnLine;
	@SerializedName("videoUrl")
	private String videoUrl;
	
	public long getUserId() {
		return userId;
	}
	
	public String getHeadPic() {
		return headPic;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public int getAge() {
		return age;
	}
	
	public String getNationalFlag() {
		return nationalFlag;
	}
	
	public String getCountry() {
		return country;
	}
	
	public int getType() {
		return type;
	}
	
	public int getPrice() {
		return price;
	}
}
