/*
 * Describes one country entry: its id, names, code, status, flag and two booleans, free and open,
 * all bound by @SerializedName. An unannotated isSelected flag is read and written through
 * isSelected and setSelected.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryInfo implements Serializable {
    @SerializedName("countryId")
    private int countryId;

    @SerializedName("countryName")
    private String countryName;


    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("status")
    private int status;

    @SerializedName("englishName")
    private String englishName;

    @SerializedName("nationalFlag")
    private String nationalFlag;

    @SerializedName("free")
    private boolean free;

    /**
     * Starts false. Setting it on one entry does not clear it on others, so if only one entry may
     * be selected, the caller has to unset the rest.
     */
    private boolean isSelected;

    @SerializedName("open")
    private boolean open;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Prints the id, names, code, status and flag only; free, open and the selected state do not
     * appear.
     */
    @Override
    public String toString() {
        return "CountryResponse{" +
                "countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", status=" + status +
                ", englishName='" + englishName + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                '}';
    }
}
