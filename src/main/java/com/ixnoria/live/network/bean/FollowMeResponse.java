/*
 * Reply listing users tied to the current user: the concernUserInfos key fills followMes, and two
 * counters give totals. Each FollowMe entry carries the same fields as FollowResponse, plus an
 * isNewLiked mark and three fields that have no annotation.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowMeResponse implements Serializable {
    /**
     * The Java name differs from the JSON key. Renaming the field is harmless, but changing the
     * annotation string stops the list from being filled.
     */
    @SerializedName("concernUserInfos")
    private ArrayList<FollowMe> followMes;
    /**
     * Neither counter has a getter, so their values show up only in toString.
     */
    @SerializedName("likedMeCount")
    private int likedMeCount;
    @SerializedName("newLikedMeCount")
    private int newLikedMeCount;

    public ArrayList<FollowMe> getFollowMes() {
        return followMes;
    }

    @Override public String toString() {
        return "FollowMeResponse{" +
                "followMes=" + followMes +
                ", likedMeCount=" + likedMeCount +
                ", newLikedMeCount=" + newLikedMeCount +
                '}';
    }

    /**
     * Static nested, so it holds no reference to a FollowMeResponse and can be created and
     * serialized on its own.
     */
    public static class FollowMe implements Serializable {
        @SerializedName("userId")
        private long userId;
        @SerializedName("headPic")
        private String headPic;
        @SerializedName("userName")
        private String userName;
        @SerializedName("age")
        private int age;
        @SerializedName("isOnLine")
        private boolean isOnLine;
        @SerializedName("isNewLiked")
        private boolean isNewLiked;
        @SerializedName("country")
        private String country;
        @SerializedName("nationalFlag")
        private String nationalFlag;
        @SerializedName("type")
        private int type;
        /**
         * content, resId and likeNumber have no annotation. Under Gson's default naming they bind
         * only to keys spelled exactly like the field names, and they otherwise stay null or 0.
         */
        private String content;
        private int resId;
        private int likeNumber;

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

        public String getNationalFlag() {
            return nationalFlag;
        }

        public boolean isNewLiked() {
            return isNewLiked;
        }

        public String getContent() {
            return content;
        }

        public int getResId() {
            return resId;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public String getCountry() {
            return country;
        }

        public int getType() {
            return type;
        }

        /**
         * Prints every field, including the three unannotated ones, so a log shows whether they
         * were filled.
         */
        @Override public String toString() {
            return "FollowMe{" +
                    "userId=" + userId +
                    ", headPic='" + headPic + '\'' +
                    ", userName='" + userName + '\'' +
                    ", age=" + age +
                    ", isOnLine=" + isOnLine +
                    ", isNewLiked=" + isNewLiked +
                    ", country='" + country + '\'' +
                    ", nationalFlag='" + nationalFlag + '\'' +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    ", resId=" + resId +
                    ", likeNumber=" + likeNumber +
                    '}';
        }
    }
}
