/*
 * Holds the client values sent in a handshake: token, random value, timestamp, device and app
 * identity, language, locale, time zone, push tokens and a digest byte array. Each instance is
 * made from the nested builder, whose public fields start with defaults and are changed by chained
 * setters; build() passes the builder to the constructor, which copies each field across.
 */
package com.cloud.im.model.handshake;

import com.cloud.im.util.DeviceInfo;

import java.util.Arrays;

public class HandshakeInfo {

    public String token;
    public int random;
    public long timestamp;
    public String deviceId;
    public String os;
    public String appVersion;
    public String lang;
    public String locale;
    public String imcc;
    /**
     * Assigned by reference from the builder, so a later change to the builder's array contents
     * also shows here; null unless the builder's public field was set.
     */
    public byte[] digest;
    public String deviceToken;
    public int timeZone;
    public long versionCode;
    public String xiaomiToken;
    public String huaweiToken;

    /**
     * Copies every builder field one to one; the digest array is shared with the builder, not
     * duplicated.
     */
    public HandshakeInfo(HandshakeInfoBuilder builder) {
        this.token = builder.token;
        this.random = builder.random;
        this.timestamp = builder.timestamp;
        this.deviceId = builder.deviceId;
        this.os = builder.os;
        this.appVersion = builder.appVersion;
        this.lang = builder.lang;
        this.digest = builder.digest;
        this.deviceToken = builder.deviceToken;
        this.locale = builder.locale;
        this.timeZone = builder.timeZone;
        this.versionCode = builder.versionCode;
        this.imcc = builder.imcc;
        this.xiaomiToken = builder.xiaomiToken;
        this.huaweiToken = builder.huaweiToken;
    }

    /**
     * A null digest prints as null through Arrays.toString, a set one as its byte values; timeZone
     * is labelled tz.
     */
    @Override
    public String toString() {
        return "HandShakeInfo{" +
                "token='" + token + '\'' +
                ", random=" + random +
                ", timestamp=" + timestamp +
                ", deviceId='" + deviceId + '\'' +
                ", os='" + os + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", lang='" + lang + '\'' +
                ", digest=" + Arrays.toString(digest) +
                ", deviceToken='" + deviceToken + '\'' +
                ", locale='" + locale + '\'' +
                ", tz=" + timeZone +
                ", versionCode=" + versionCode +
                ", imcc='" + imcc + '\'' +
                ", xiaomiToken='" + xiaomiToken + '\'' +
                ", huaweiToken='" + huaweiToken + '\'' +
                '}';
    }

    public static HandshakeInfoBuilder builder() {
        return new HandshakeInfoBuilder();
    }

    /**
     * Defaults: empty strings for most text, zero for numbers, locale en, and digest and imcc
     * null. random and digest have no setter and are set through their public fields.
     */
    public static class HandshakeInfoBuilder {
        public String token = "";
        public int random = 0;
        public long timestamp = 0;
        public String deviceId = "";
        public String os = "";
        public String appVersion = "";
        /**
         * Read from DeviceInfo once, when the builder is created rather than when build() runs;
         * setLang replaces it.
         */
        public String lang = DeviceInfo.getAppLanguage();
        public byte[] digest = null;
        public String deviceToken = "";
        public String locale = "en";
        public String imcc;
        /**
         * Left at the int default 0 unless setTimeZone is called.
         */
        public int timeZone;
        public long versionCode = 0;
        public String xiaomiToken = "";
        public String huaweiToken = "";

        public HandshakeInfoBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public HandshakeInfoBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public HandshakeInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public HandshakeInfoBuilder setOs(String os) {
            this.os = os;
            return this;
        }

        public HandshakeInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public HandshakeInfoBuilder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public HandshakeInfoBuilder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public HandshakeInfoBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public HandshakeInfoBuilder setImcc(String imcc) {
            this.imcc = imcc;
            return this;
        }

        public HandshakeInfoBuilder setXiaomiToken(String xiaomiToken) {
            this.xiaomiToken = xiaomiToken;
            return this;
        }

        public HandshakeInfoBuilder setHuaweiToken(String huaweiToken) {
            this.huaweiToken = huaweiToken;
            return this;
        }

        public HandshakeInfoBuilder setTimeZone(int timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public HandshakeInfoBuilder setVersionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new instance from the builder's current
         * values.
         */
        public HandshakeInfo build() {
            HandshakeInfo handshakeInfo = new HandshakeInfo(this);
            return handshakeInfo;
        }
    }
}
