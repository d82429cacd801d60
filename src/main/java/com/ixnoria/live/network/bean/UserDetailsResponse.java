/*
 * Detailed profile of one user as sent by the server: identity and pictures, grouped tags, an
 * iwant tag, received gifts, labels, a like count, a pullBlack flag and room data. TagTitleModel
 * groups hold lists of TagModel, while ReceivedGift and LabelModel describe the other two lists.
 * Several Java names differ from their JSON keys, so the annotation strings, not the field names,
 * define the wire format.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class UserDetailsResponse implements Serializable {

    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("country")
    private String country;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("age")
    private int age;
    @SerializedName("sex")
    private int sex;
    @SerializedName("realPic")
    private String realPic;
    @SerializedName("nationalFlag")
    private String nationalFlag;
    @SerializedName("album")
    private String[] album;
    /**
     * Read from the "tagsV2" key, not "tags"; each element is a group that has a title and its own
     * TagModel list.
     */
    @SerializedName("tagsV2")
    private ArrayList<TagTitleModel> tags;
    @SerializedName("isOnLine")
    private boolean isOnLine;
    @SerializedName("isLiked")
    private boolean isLiked;
    @SerializedName("voiceUrl")
    private String voiceUrl;
    @SerializedName("isSayHi")
    private int isSayHi;
    @SerializedName("description")
    private String description;
    /**
     * Stored as userType but bound to "type", the key that the other user beans use for their type
     * field.
     */
    @SerializedName("type")
    private int userType;
    /**
     * A single TagModel from the "iwant" key, or null when that key is absent.
     */
    @SerializedName("iwant")
    private TagModel iWantModel;
    @SerializedName("receivedGifts")
    private ArrayList<ReceivedGift> receivedGifts;
    @SerializedName("likeMeCount")
    private int likeMeCount;
    @SerializedName("pullBlack")
    private boolean pullBlack;
    /**
     * A long here, while FeedUserInfo keeps roomId as a String; 0 means the key was missing or was
     * zero.
     */
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("roomType")
    private int roomType;
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * anchorLevel and anchorScore are kept as text, so callers must parse them before comparing or
     * sorting, and a missing key gives null rather than 0.
     */
    @SerializedName("anchorLevel")
    private String anchorLevel;
    @SerializedName("anchorScore")
    private String anchorScore;
    /**
     * The field labeJsons, the key "labelJson" and the getter getLabelJsons all differ, so search
     * by the key when tracing where this data comes from.
     */
    @SerializedName("labelJson")
    private ArrayList<LabelModel> labeJsons;


    public String getAnchorScore() {
        return anchorScore;
    }

    public int getUserType() {
        return userType;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getRealPic() {
        return realPic;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getAlbum() {
        return album;
    }

    public ArrayList<TagTitleModel> getTags() {
        return tags;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getSayHi() {
        return isSayHi;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDescription() {
        return description;
    }

    public TagModel getIWantModel() {
        return iWantModel;
    }

    public int getLikeMeCount() {
        return likeMeCount;
    }

    public boolean isPullBlack() {
        return pullBlack;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public ArrayList<LabelModel> getLabelJsons() {
        return labeJsons;
    }

    public ArrayList<ReceivedGift> getReceivedGifts() {
        return receivedGifts;
    }

    /**
     * Uses Arrays.toString for album because an array's own toString prints only its type and
     * hash. Fields declared after userType, such as gifts and labels, are not printed.
     */
    @Override public String toString() {
        return "DetailsResponse{" + "userId=" + userId + ", userName='" + userName + '\'' + ", country='"
                + country + '\'' + ", countryCode='" + countryCode + '\'' + ", age=" + age + ", sex=" + sex
                + ", realPic='" + realPic + '\'' + ", nationalFlag='" + nationalFlag + '\'' + ", album=" + Arrays
                .toString(album) + ", tags=" + tags + ", isOnLine=" + isOnLine + ", isLiked=" + isLiked
                + ", voiceUrl='" + voiceUrl + '\'' + ", isSayHi=" + isSayHi + ", userType=" + userType + '}';
    }

    /**
     * Not static, so each instance is tied to an enclosing UserDetailsResponse, and Java
     * serialization of a TagModel also writes that outer object.
     */
    public class TagModel implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("tagName")
        private String tagName;
        @SerializedName("tagType")
        private int tagType;
        @SerializedName("tagTitle")
        private String tagTitle;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        /**
         * Prints id, tagName and tagType but not tagTitle.
         */
        @Override
        public String toString() {
            return "TagModel{" +
                    "id=" + id +
                    ", tagName='" + tagName + '\'' +
                    ", tagType=" + tagType +
                    '}';
        }
    }

    /**
     * Groups tags under one title and tagType; tagList is null if the key for the group's list is
     * missing.
     */
    public class TagTitleModel implements Serializable {
        @SerializedName("tagType")
        private int tagType;
        @SerializedName("tagList")
        private ArrayList<TagModel> tagList;
        @SerializedName("tagTitle")
        private String tagTitle;

        public int getTagType() {
            return tagType;
        }

        public ArrayList<TagModel> getTagList() {
            return tagList;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        @Override
        public String toString() {
            return "TagTitleModel{" +
                    "tagType=" + tagType +
                    ", tagList=" + tagList +
                    ", tagTitle='" + tagTitle + '\'' +
                    '}';
        }
    }

    /**
     * Static, unlike the other nested classes, so any code can build one with new
     * ReceivedGift(...) without an outer instance.
     */
    public static class ReceivedGift implements Serializable {
        /**
         * Held as text here, while GiftItem holds diamond as a double; num below is a long, while
         * GiftItem.num is an int.
         */
        @SerializedName("diamond")
        private String diamond;
        @SerializedName("giftId")
        private int giftId;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("num")
        private long num;

        /**
         * Lets reflection-based parsers create an empty instance before filling in its fields.
         */
        public ReceivedGift() {
        }

        /**
         * Leaves num at 0, so a gift built this way reports getNum() == 0.
         */
        public ReceivedGift(String diamond, int giftId, String giftImage) {
            this.diamond = diamond;
            this.giftId = giftId;
            this.giftImage = giftImage;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public long getNum() {
            return num;
        }
    }

    public class LabelModel implements Serializable{

        @SerializedName("label")
        private String label;
        @SerializedName("count")
        private String count;
        @SerializedName("id")
        private int id;


        public String getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }
}
