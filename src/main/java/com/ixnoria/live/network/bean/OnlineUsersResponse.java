/*
 * Holds a list of online users and a total count mapped from JSON by Gson. OnlineUserInfo entries
 * come either from JSON or from fromMessage, which fills one from a LiveMessage's sender fields.
 * Entries compare equal by userId alone, so list lookups and removals treat two entries with the
 * same id as one user even when their names or pictures differ.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.model.live.LiveAudioRoomActionInfo;
import com.cloud.im.model.live.LiveMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineUsersResponse implements Serializable{

    @com.google.gson.annotations.SerializedName("onlineUsers")
    private ArrayList<OnlineUserInfo> onlineUsers;

    /**
     * The total is read from its own key and is not derived from onlineUsers, so nothing here
     * keeps it equal to the list size.
     */
    @com.google.gson.annotations.SerializedName("total")
    private int total;
    public ArrayList<OnlineUserInfo> getOnlineUsers() {
        return onlineUsers;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Only the list is printed; total is left out.
     */
    @Override
    public String toString() {
        return "OnlineUsersResponse{" +
                "onlineUsers=" + onlineUsers +
                '}';
    }

    public static class OnlineUserInfo implements Serializable{
        @com.google.gson.annotations.SerializedName("userId")
        private long userId;
        @com.google.gson.annotations.SerializedName("headPic")
        private String headPic;
        @com.google.gson.annotations.SerializedName("contribute")
        private int contribute;
        @com.google.gson.annotations.SerializedName("userName")
        private String userName;
        @com.google.gson.annotations.SerializedName("age")
        private int age;
        @com.google.gson.annotations.SerializedName("isSeat")
        private boolean isSeat;

        /**
         * Builds a user entry from a live message. The age is fixed at 0. The contribute and seat
         * fields are set only when the extData is a LiveAudioRoomActionInfo; otherwise they keep their
         * defaults of 0 and false.
         */
        public static OnlineUserInfo fromMessage(LiveMessage message){
            OnlineUserInfo userInfo = new OnlineUserInfo();
            userInfo.userId = message.fromUin;
            userInfo.headPic = message.fromAvatar;
            userInfo.userName = message.fromNick;
            userInfo.age = 0;
            if(message.extData instanceof LiveAudioRoomActionInfo){
                userInfo.contribute = ((LiveAudioRoomActionInfo) message.extData).contribute;
                userInfo.isSeat = false;
            }
            return userInfo;
        }

        public long getUserId() {
            return userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getContribute() {
            return contribute;
        }

        public String getUserName() {
            return userName;
        }

        public int getAge() {
            return age;
        }

        public boolean isSeat() {
            return isSeat;
        }

        /**
         * Returns true only when both objects are of exactly this class and share a userId;
         * headPic, userName, contribute, age and isSeat are ignored. List.contains, indexOf and
         * remove therefore find a user by id alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OnlineUserInfo that = (OnlineUserInfo) o;
            return userId == that.getUserId();
        }

        @Override
        public String toString() {
            return "OnlineUserInfo{" +
                    "userId=" + userId +
                    ", headPic='" + headPic + '\'' +
                    '}';
        }
    }
}
