/*
 * Carries a list of ViewMeUser entries from the key viewMeList together with newCount and
 * totalCount, all read through Gson. Only the list has a getter, so the two counts surface only in
 * toString.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeMeResponse implements Serializable {

    @SerializedName(value = "viewMeList")
    private ArrayList<ViewMeUser> viewMeList;

    /**
     * Neither count has a getter, and both stay 0 when absent.
     */
    @SerializedName(value = "newCount")
    private int newCount;

    @SerializedName(value = "totalCount")
    private int totalCount;

    public ArrayList<ViewMeUser> getViewMeList() {
        return viewMeList;
    }

    /**
     * Static and nested, so entries are created without an outer instance. It implements
     * Serializable itself so the list inside a serialized response can be written too.
     */
    public static class ViewMeUser implements Serializable {

        @SerializedName(value = "userId")
        private long userId;

        @SerializedName(value = "headPic")
        private String headPic;

        @SerializedName(value = "userName")
        private String userName;

        @SerializedName(value = "age")
        private int age;

        /**
         * Bound to isOnLine with a capital L; a key spelled differently is not read into it.
         */
        @SerializedName(value = "isOnLine")
        private boolean isOnLine;

        @SerializedName(value = "country")
        private String country;

        @SerializedName(value = "nationalFlag")
        private String nationalFlag;

        @SerializedName(value = "type")
        private int type;

        /**
         * Has no getter and appears only in toString.
         */
        @SerializedName(value = "countryCode")
        private String countryCode;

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

        public boolean isOnLine() {
            return isOnLine;
        }

        public String getCountry() {
            return country;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public int getType() {
            return type;
        }


        @Override
        public String toString() {
            // Labels itself SeeMe rather than the class name, and prints all nine fields.
            return "SeeMe{" +
                    "userId=" + userId +
                    ", headPic='" + headPic + '\'' +
                    ", userName='" + userName + '\'' +
                    ", age=" + age +
                    ", isOnLine=" + isOnLine +
                    ", country='" + country + '\'' +
                    ", nationalFlag='" + nationalFlag + '\'' +
                    ", type=" + type +
                    ", countryCode='" + countryCode + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        // Prints the list under the label followMes, with each entry shown through
        // ViewMeUser.toString by ArrayList's own toString.
        return "SeeMeResponse{" +
                "followMes=" + viewMeList +
                ", newCount=" + newCount +
                ", totalCount=" + totalCount +
                '}';
    }
}
