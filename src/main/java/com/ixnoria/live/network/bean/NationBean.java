/*
 * Pairs a country code with its country name, each bound to its JSON key and exposed through a
 * getter.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NationBean implements Serializable {
	@SerializedName("countryCode")
	private String countryCode;
	@SerializedName("countryName")
	private String countryName;
	
	public String getCountryCode() {
		return countryCode;
	}
	
	public String getCountryName() {
		return countryName;
	}
}
