/*
 * Carries a server response of live, call and live-call enable flags, a balance check, room and
 * stream identifiers, video and robot URLs, price values, a mode and a nested account record. Each
 * JSON key is bound by @SerializedName, and the object is read only through getters.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountResponse implements Serializable {
	@SerializedName("isEnableLive")
	private boolean isEnableLive;
	@SerializedName("isEnableCall")
	private boolean isEnableCall;
	/**
	 * Account has no getters, so in this code its values are only read through toString.
	 */
	@SerializedName("account")
	private Account account;
	/**
	 * JSON key "streamId" is stored as liveRoomId and returned by getLiveRoomId, separate from the
	 * "roomId" value.
	 */
	@SerializedName("streamId")
	private String liveRoomId;
	@SerializedName("roomId")
	private String roomId;
	@SerializedName("videoUrl")
	private String videoUrl;
	/**
	 * isShowPrice is kept as the raw int the server sends, not as a boolean.
	 */
	@SerializedName("isShowPrice")
	private int isShowPrice;
	@SerializedName("price")
	private int price;
	@SerializedName("userType")
	private int userType;
	@SerializedName("hostPrice")
	private int hostPrice;
	@SerializedName("trueAnchorId")
	private String trueAnchorId;
    @SerializedName("isEnableLiveCall")
	private boolean isEnableLiveCall;
	/** A call answered by a recorded video plays this URL. */
	@SerializedName("robotUrl")
	private String robotUrl;
	/** 5 for a match call. */
	@SerializedName("mode")
	private int mode;
	@SerializedName("balanceEnough")
	private boolean balanceEnough;

	public String getRobotUrl() {
		return robotUrl;
	}

	public int getMode() {
		return mode;
	}

	public boolean isBalanceEnough() {
		return balanceEnough;
	}
	
	public boolean isEnableLive() {
		return isEnableLive;
	}
	
	public boolean isEnableCall() {
		return isEnableCall;
	}
	
	public String getRoomId() {
		return roomId;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}
	
	public int getIsShowPrice() {
		return isShowPrice;
	}
	
	public int getPrice() {
		return price;
	}
	
	public int getUserType() {
		return userType;
	}
	public int getHostPrice() {
		return hostPrice;
	}
	
	public String getLiveRoomId() {
		return liveRoomId;
	}
    public boolean isEnableLiveCall() {
    	return isEnableLiveCall;
    }
	
	public String getTrueAnchorId() {
		return trueAnchorId;
	}
	
	@Override
	public String toString() {
		// Leaves out robotUrl, mode, balanceEnough and isEnableLiveCall, so logged output does not
		// show them.
		return "AccountResponse{" +
				"isEnableLive=" + isEnableLive +
				", isEnableCall=" + isEnableCall +
				", account=" + account +
				", roomId='" + roomId + '\'' +
				", videoUrl='" + videoUrl + '\'' +
				", isShowPrice=" + isShowPrice +
				", price=" + price +
				", userType=" + userType +
				", hostPrice=" + hostPrice +
				", liveRoomId=" + liveRoomId +
				", trueAnchorId=" + trueAnchorId +
				'}';
	}
	
	/**
	 * Nested record with a float balance and a long ctime; it implements Serializable so the
	 * enclosing response can be serialized as a whole.
	 */
	static class Account implements Serializable {
		@SerializedName("id")
		private int id;
		@SerializedName("userId")
		private long userId;
		@SerializedName("balance")
		private float balance;
		@SerializedName("ctime")
		private long ctime;
		@SerializedName("status")
		private int status;
		@SerializedName("membership")
		private int membership;
		
		@Override
		public String toString() {
			return "Account{" +
					"id=" + id +
					", userId=" + userId +
					", balance=" + balance +
					", ctime=" + ctime +
					", status=" + status +
					", membership=" + membership +
					'}';
		}
	}
}
