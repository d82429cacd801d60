/*
 * Holds app-wide settings, mostly integer flags, prices and fees plus a string map, exposed
 * through read-only getters. Many fields have initializers, and those values stand whenever
 * nothing overwrites them. Three privacy-image getters also replace a stored value of zero or
 * below with a fixed number, so callers never get a non-positive value from them.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.Map;

public class ConfigInfo implements Serializable {
    /** 1 when a call is also pushed to the app's RTMP publish target. */
    private int callMode;

    public int getCallMode() {
        return callMode;
    }

    private int viewPrivacyImageExpire = 15000;

    private int viewPrivacyImagePrice = 100;

    private int viewPrivacyImageCoinPrice = 50;

    private int price = 0;

    private int currencyType;

    /**
     * A long, unlike the int amounts around it, so it can hold values beyond the int range.
     */
    private long reward;

    /**
     * uploadLog, isGameUser and isOpenCatGame start at 0, which their getters return until a value
     * is assigned.
     */
    private int uploadLog = 0;

    private int isGameUser = 0;

    private int isOpenCatGame = 0;

    private int isOpenLivingMatch;

    private int livingMatchAbTest;

    /**
     * Both game links start as empty strings, so their getters return "" rather than null when
     * nothing is assigned.
     */
    private String catGameUrl = "";

    private String catGameBannerUrl = "";

    /**
     * Starts at 2 rather than 0; getShieldStatus returns it unchanged.
     */
    private int shieldStatus = 2;

    /**
     * Starts at 1, unlike the is-style int flags above, which start at 0.
     */
    private int isOpenAudioRoom = 1;

    /**
     * A boolean rather than an int like the flags around it; it is read through isOpenMessagebar.
     */
    private boolean isOpenMessagebar;

    /**
     * The audio-room settings start at 5, 100, 80 and 200. Unlike the privacy-image values, their
     * getters return whatever is stored, including zero or negatives.
     */
    private int audioRoomValid = 5;

    private int audioRoomSitdownFee = 100;

    private int audioRoomRenewFee = 80;

    private int audioRoomGrabSeatFee = 200;

    private int isOpenDiscount = 0;

    private int beckoningUpperLimit;

    private int isOpenCdn = 0;

    /**
     * Starts at 100 and is returned unchanged by getGemsLimit.
     */
    private int gemsLimit = 100;

    private int anchorLevel;

    private int levelUpStatus;

    private boolean isOpenRich;

    /** How a host's live video is offered to viewers; 2 = invitations on the profile screen. */
    private int inviteType;

    /**
     * String-keyed extra settings; null until assigned, so a lookup has to check for null first.
     */
    private Map<String, String> properties;

    /**
     * Returns the map itself, so edits made through it change this configuration object.
     */
    public Map<String, String> getProperties() {
        return properties;
    }
    public boolean isOpenRich() {
        return isOpenRich;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public long getReward() {
        return reward;
    }

    public int getPrice() {
        return price;
    }

    public int getIsOpenAudioRoom() {
        return isOpenAudioRoom;
    }

    public int getShieldStatus() {
        return shieldStatus;
    }

    // Non-positive values from the server fall back to defaults
    public int getViewPrivacyImageExpire() {
        return viewPrivacyImageExpire <= 0 ? 1500 : viewPrivacyImageExpire;
    }

    /**
     * For example, a stored price of 0 or -5 returns 100, while 120 returns 120.
     */
    public int getViewPrivacyImagePrice() {
        return viewPrivacyImagePrice <= 0 ? 100 : viewPrivacyImagePrice;
    }

    /**
     * The same rule with 50: a stored 0 returns 50, and 30 returns 30.
     */
    public int getViewPrivacyImageCoinPrice() {
        return viewPrivacyImageCoinPrice <= 0 ? 50 : viewPrivacyImageCoinPrice;
    }

    public String getCatGameUrl() {
        return catGameUrl;
    }

    public String getCatGameBannerUrl() {
        return catGameBannerUrl;
    }

    public int getAudioRoomValid() {
        return audioRoomValid;
    }

    public int getAudioRoomSitdownFee() {
        return audioRoomSitdownFee;
    }

    public int getAudioRoomRenewFee() {
        return audioRoomRenewFee;
    }

    public int getAudioRoomGrabSeatFee() {
        return audioRoomGrabSeatFee;
    }

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public int getIsOpenCdn() {
        return isOpenCdn;
    }

    public int getGemsLimit() {
        return gemsLimit;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getLevelUpStatus() {
        return levelUpStatus;
    }

    public int getIsGameUser() {
        return isGameUser;
    }

    public int getUploadLog() {
        return uploadLog;
    }

    public int getIsOpenLivingMatch() {
        return isOpenLivingMatch;
    }

    public int getLivingMatchAbTest() {
        return livingMatchAbTest;
    }

    public int getInviteType() {
        return inviteType;
    }

    /** 1 when the limited-time gems offer runs. */
    private int status;

    /** 1 when no ads are shown in the app. */
    private int adFreeFlag;

    public int getStatus() {
        return status;
    }

    public int getAdFreeFlag() {
        return adFreeFlag;
    }

    public boolean isOpenMessagebar() {
        return isOpenMessagebar;
    }

    /**
     * Debug text labelled ConfigInfoResponse. It covers the privacy-image, price, game, shield,
     * audio-room, discount, CDN, gems and level fields, and leaves out the others, such as
     * callMode, properties and adFreeFlag.
     */
    @Override
    public String toString() {
        return "ConfigInfoResponse{" +
                "viewPrivacyImageExpire=" + viewPrivacyImageExpire +
                ", viewPrivacyImagePrice=" + viewPrivacyImagePrice +
                ", viewPrivacyImageCoinPrice=" + viewPrivacyImageCoinPrice +
                ", price=" + price +
                ", isGameUser=" + isGameUser +
                ", isOpenCatGame=" + isOpenCatGame +
                ", catGameUrl='" + catGameUrl + '\'' +
                ", catGameBannerUrl='" + catGameBannerUrl + '\'' +
                ", shieldStatus=" + shieldStatus +
                ", isOpenAudioRoom=" + isOpenAudioRoom +
                ", audioRoomValid=" + audioRoomValid +
                ", audioRoomSitdownFee=" + audioRoomSitdownFee +
                ", audioRoomRenewFee=" + audioRoomRenewFee +
                ", audioRoomGrabSeatFee=" + audioRoomGrabSeatFee +
                ", isOpenDiscount=" + isOpenDiscount +
                ", isOpenCdn=" + isOpenCdn +
                ", gemsLimit=" + gemsLimit +
                ", anchorLevel=" + anchorLevel +
                ", levelUpStatus=" + levelUpStatus +
                '}';
    }
}
