/*
 * Wraps a list of Friend records. The nested Friend class stores account, device and location
 * fields but has getters only for age, country, head picture, type, user id and user name.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListResponse implements Serializable {
    /**
     * Null when never assigned; getFriends returns this same list, not a copy.
     */
    private List<Friend> friends;

    public List<Friend> getFriends() {
        return friends;
    }

    /**
     * A static nested class, so a Friend can be created and serialized without an enclosing
     * FriendListResponse.
     */
    public static class Friend implements Serializable {
        private long ctime;
        private String city;
        private String latitude;
        private String longitude;
        private String ip;
        private String isp;
        private String country;
        private int organic;
        private String campaign;
        private int source;
        private String mediaSource;
        private int platform;
        private String deviceId;
        private int packageType;
        /**
         * A long, so user ids beyond the int range fit.
         */
        private long userId;
        private String userName;
        private int age;
        private int sex;
        private String headPic;
        private int type;
        private int status;

        public int getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
