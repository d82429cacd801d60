/*
 * Holds the profile of the peer user in a conversation. It can be built from a database entity, a
 * chat message, a media call notify, a live connect notify or a proto, and it converts back to a
 * database entity or a proto. The string getters return "" for empty values, and getAge returns
 * "0", so code that reads through them, such as toProto, never passes null on. Equality and
 * hashing depend only on uid.
 */
package com.cloud.im.model;

import androidx.annotation.NonNull;

import com.cloud.im.db.entity.GroupEntity;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.util.ValueChecks;

import java.io.Serializable;

public class IMConversation implements Serializable {
    /**
     * 用户ID
     */
    private long uid;
    /**
     * 用户token
     */
    private String token;

    private String avatar;

    private String nickname;

    private int gender;

    private String age;

    private String country;

    private String countryIcon;

    private int userType;

    /**
     * 是否VIP
     */
    private boolean isVip;

    /**
     * Filled only through its setter, because none of the factories set it.
     */
    private int membership;

    private String matchId;

    private String recommendId;

    /**
     * Each field goes to the GroupEntity column of the same name. membership, matchId and
     * recommendId are not stored.
     */
    public GroupEntity toDbEntity() {
        GroupEntity entity = new GroupEntity();
        entity.setUid(uid);
        // Raw fields are copied rather than getters, so a null token or avatar stays null in the
        // entity instead of becoming "".
        entity.setToken(token);
        entity.setAvatar(avatar);
        entity.setNickname(nickname);
        entity.setGender(gender);
        entity.setAge(age);
        entity.setCountry(country);
        entity.setCountryIcon(countryIcon);
        entity.setVip(isVip);
        entity.setUserType(userType);
        return entity;
    }

    /**
     * Token, countryIcon, membership, matchId and recommendId are left out. The age string is sent
     * as the birthday through Integer.parseInt: an empty age reads as "0" and gives 0, and a
     * non-numeric age throws NumberFormatException.
     */
    public PbCommon.UserInfo toProto() {
        PbCommon.UserInfo.Builder builder = PbCommon.UserInfo.newBuilder()
                .setUid(uid)
                .setAvatar(getAvatar())
                .setNickname(getNickname())
                .setGender(getGender())
                .setBirthday(Integer.parseInt(getAge()))
                .setCountry(getCountry())
                .setIsVip(isVip)
                .setUserType(userType);
        return builder.build();
    }

    public static IMConversation fromDbEntity(@NonNull GroupEntity entity) {
        IMConversation user = new IMConversation();
        user.setUserId(entity.getUid());
        user.setToken(entity.getToken());
        user.setAvatar(entity.getAvatar());
        user.setNickname(entity.getNickname());
        user.setGender(entity.getGender());
        user.setAge(entity.getAge());
        user.setCountry(entity.getCountry());
        user.setCountryIcon(entity.getCountryIcon());
        user.setVip(entity.isVip());
        user.setUserType(entity.getUserType());
        return user;
    }

    /**
     * The conversation id becomes the uid. Gender, age, country and icon are copied only when
     * senderInfo is present; otherwise they keep their defaults, which the getters report as 0,
     * "0" and "".
     */
    public static IMConversation fromNewMsgInfo(@NonNull ChatMessage info) {
        IMConversation user = new IMConversation();
        user.setUserId(info.convId);
        user.setToken("");
        user.setAvatar(info.avater);
        user.setNickname(info.fromNick);
        if (null != info.senderInfo) {
            user.setGender(info.senderInfo.gender);
            user.setAge(info.senderInfo.age);
            user.setCountry(info.senderInfo.country);
            user.setCountryIcon(info.senderInfo.countryIcon);
        }
        user.setVip(false);
        user.setUserType(info.fromUserType);
        return user;
    }

    /**
     * Gender is fixed at 0, the notify's birthday string is stored as the age, and userType is
     * never set, so it stays 0.
     */
    public static IMConversation fromMediaCallNotify(@NonNull PbMediaCall.S2CMediaCallNotify info) {
        IMConversation user = new IMConversation();
        user.setUserId(info.getFromUin());
        user.setToken("");
        user.setAvatar(info.getAvatar());
        user.setNickname(info.getFromNickname());
        user.setGender(0);
        user.setAge(info.getBirthday());
        user.setCountry(info.getCountry());
        user.setCountryIcon(info.getCountryIcon());
        user.setVip(false);
        // 用户还缺 membership、matchId、recommendId
        return user;
    }

    /**
     * Mirrors fromMediaCallNotify field for field, with the data taken from the live connect
     * notify.
     */
    public static IMConversation fromLiveConnectNotify(@NonNull PbLiveConnect.S2CLiveConnectNotify info) {
        IMConversation user = new IMConversation();
        user.setUserId(info.getFromUin());
        user.setToken("");
        user.setAvatar(info.getAvatar());
        user.setNickname(info.getFromNickname());
        user.setGender(0);
        user.setAge(info.getBirthday());
        user.setCountry(info.getCountry());
        user.setCountryIcon(info.getCountryIcon());
        user.setVip(false);
        // 用户还缺 membership、matchId、recommendId
        return user;
    }

    /**
     * The proto's birthday is not read; the age is set to "0" and the country icon to "".
     */
    public static IMConversation fromProto(@NonNull PbCommon.UserInfo info) {
        IMConversation user = new IMConversation();
        user.setUserId(info.getUid());
        user.setToken("");
        user.setAvatar(info.getAvatar());
        user.setNickname(info.getNickname());
        user.setGender(info.getGender());
        user.setAge("0");
        user.setCountry(info.getCountry());
        user.setCountryIcon("");
        user.setVip(info.getIsVip());
        user.setUserType(info.getUserType());
        // 用户还缺 membership、matchId、recommendId
        return user;
    }

    public long getUid() {
        return uid;
    }

    /**
     * The only setter for uid; it is named setUserId, while the getter is getUid.
     */
    public void setUserId(long uid) {
        this.uid = uid;
    }

    /** The logged-in user's id, recorded by the app's converters on each conversation they build. */
    public long selfId;

    public void setSelfId(long selfId) {
        this.selfId = selfId;
    }

    public String getToken() {
        return ValueChecks.isNotEmptyString(token)?token:"";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return ValueChecks.isNotEmptyString(avatar)?avatar:"";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return ValueChecks.isNotEmptyString(nickname)?nickname:"";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        // "0" rather than "" so that toProto's Integer.parseInt gets a number.
        return ValueChecks.isNotEmptyString(age)?age:"0";
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return ValueChecks.isNotEmptyString(country)?country:"";
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return ValueChecks.isNotEmptyString(countryIcon)?countryIcon:"";
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /** The relation between the two users (2: they follow each other). */
    private int relation;

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getMembership() {
        return membership;
    }

    public void setMembership(int membership) {
        this.membership = membership;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * A subclass that keeps a reference to the original conversation; its own inherited fields
     * start at their defaults and the constructor copies none of them.
     */
    public static class CallInfoBuilder extends IMConversation {
        public IMConversation originUser;

        public CallInfoBuilder(IMConversation originUser) {
            this.originUser = originUser;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a CallInfoBuilder never equals a plain IMConversation,
        // even when both have the same uid.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IMConversation that = (IMConversation) o;
        return uid == that.getUid();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into an int by XOR of its high and low halves; uid 5 gives 5, and
        // uid 2^32 gives 1.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        // The label reads "IMUser" and shows the raw fields, token included; membership, matchId,
        // recommendId, relation and selfId are not shown.
        return "IMUser{" +
                "uid=" + uid +
                ", token='" + token + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", age='" + age + '\'' +
                ", country='" + country + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", isVip=" + isVip +
                ", userType=" + userType +
                '}';
    }
}
