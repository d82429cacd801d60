/*
 * Holds one chat message's fields as a plain object, with a no-argument constructor and a
 * constructor taking every field. No setter validates or converts its input, so whatever a caller
 * stores is what is read back. The boxed fields (id, lat, lng, level) can tell an absent value
 * from zero, while all primitive fields default to 0 or false.
 */
package com.cloud.im.db.entity;

/**
 * A row of the "message" table (IMMessagePODao).
 */
public class ChatMessageEntity {
    /**
     * Boxed Long, so it can be null; a caller reading it into a long must check for null first or
     * unboxing throws NullPointerException.
     */
    private Long id;
    /**
     * msgId is a String distinct from id; nothing here ties the two together.
     */
    private String msgId;
    private long convId;
    private long fromId;
    private String content;
    private int talkType;
    private int status;
    private int relationType;
    private String fromNickName;
    private String avater;
    private long seq;
    private long timestamp;
    private int ttl;
    private int msgType;
    private int direction;
    /**
     * Float boxes: null means no coordinate, distinct from 0.0f; unboxing a null lat or lng throws
     * NullPointerException.
     */
    private Float lat;
    private Float lng;
    /**
     * Integer rather than int, so level can be null, unlike the int gender below.
     */
    private Integer level;
    private int gender;
    /**
     * age is a String, not a number, so it is passed through as text.
     */
    private String age;
    private String country;
    private String countryIcon;
    private String extensionData;
    private int fromUserType;
    private int toUserType;
    private boolean typing;
    private int typingTime;
    private String lang;
    private int translateState;
    private String translatedContent;
    /**
     * localId is an int, separate from the Long id and from the String msgId.
     */
    private int localId;
    private long cookie;

    /**
     * Leaves every field at its default: null for objects and boxes, 0 or false for primitives.
     */
    public ChatMessageEntity() {
    }

    /**
     * Takes all 32 fields in declaration order; neighbouring parameters of the same type, such as
     * convId and fromId, seq and timestamp, ttl, msgType and direction, lat and lng, or
     * fromUserType and toUserType, still compile when swapped, so adding or moving a field means
     * checking every call by position.
     */
    public ChatMessageEntity(Long id, String msgId, long convId, long fromId, String content, int talkType, int status, int relationType, String fromNickName, String avater, long seq, long timestamp, int ttl, int msgType, int direction, Float lat, Float lng, Integer level, int gender, String age, String country, String countryIcon, String extensionData, int fromUserType, int toUserType, boolean typing, int typingTime, String lang, int translateState, String translatedContent, int localId, long cookie) {
        // Stores references as given; Strings and boxes are immutable, so sharing them does not
        // expose this object to later changes.
        this.id = id;
        this.msgId = msgId;
        this.convId = convId;
        this.fromId = fromId;
        this.content = content;
        this.talkType = talkType;
        this.status = status;
        this.relationType = relationType;
        this.fromNickName = fromNickName;
        this.avater = avater;
        this.seq = seq;
        this.timestamp = timestamp;
        this.ttl = ttl;
        this.msgType = msgType;
        this.direction = direction;
        this.lat = lat;
        this.lng = lng;
        this.level = level;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.countryIcon = countryIcon;
        this.extensionData = extensionData;
        this.fromUserType = fromUserType;
        this.toUserType = toUserType;
        this.typing = typing;
        this.typingTime = typingTime;
        this.lang = lang;
        this.translateState = translateState;
        this.translatedContent = translatedContent;
        this.localId = localId;
        this.cookie = cookie;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getConvId() {
        return convId;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns the box itself, possibly null.
     */
    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public String getExtensionData() {
        return extensionData;
    }

    public void setExtensionData(String extensionData) {
        this.extensionData = extensionData;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    /**
     * The boolean typing uses the is prefix while every other accessor uses get.
     */
    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public int getTypingTime() {
        return typingTime;
    }

    public void setTypingTime(int typingTime) {
        this.typingTime = typingTime;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getTranslateState() {
        return translateState;
    }

    public void setTranslateState(int translateState) {
        this.translateState = translateState;
    }

    public String getTranslatedContent() {
        return translatedContent;
    }

    public void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public long getCookie() {
        return cookie;
    }

    public void setCookie(long cookie) {
        this.cookie = cookie;
    }
}
