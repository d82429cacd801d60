/*
 * Holds one gift's price, display assets, effect and flags as plain mutable fields with getters
 * and setters. The two static factories turn message-side gift entities into this bean, copying
 * id, diamond, name, image and effect and filling the rest with fixed defaults, so converted beans
 * always report the normal gift type and zero activity, hot, position and status flags. Fields the
 * factories leave alone keep their initial values: num, page, pos and upperLimit stay 0, as do
 * global and used.
 */
package com.cloud.im.http.model;

import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.model.newmsg.MsgGiftEntity;

public class IMGiftBean {

    private String id;
    private int giftType;
    private int activityGift;
    private int diamond;//钻石
    private String name;
    private String image;
    private String icon;
    private String effect;
    /**
     * num, page and pos are public with no accessors, so callers write them directly; neither
     * factory sets them.
     */
    public int num;//数量
    private String effectMd5;
    private String country;
    private int isHot;
    private int position;
    private int status;
    /**
     * The explicit 0 equals the int default; these change only through their setters.
     */
    private int global = 0;
    private int used = 0;
    public int page;
    public int pos;
    private int upperLimit;

    /**
     * Reads giftId, diamond, name, image and effect from the request, so a null requestEntity
     * throws NullPointerException. Icon, effectMd5 and country become empty strings rather than
     * null.
     */
    public static IMGiftBean fromMsgGiftRequest(GiftRequestEntity requestEntity) {
        IMGiftBean bean = new IMGiftBean();
        bean.setId(requestEntity.giftId);
        bean.setGiftType(MsgGiftEntity.GiftType.NORMAL.value());
        bean.setActivityGift(0);
        bean.setDiamond(requestEntity.diamond);
        bean.setName(requestEntity.name);
        bean.setImage(requestEntity.image);
        bean.setIcon("");
        bean.setEffect(requestEntity.effect);
        bean.setEffectMd5("");
        bean.setCountry("");
        bean.setIsHot(0);
        bean.setPosition(0);
        bean.setStatus(0);

        return bean;
    }

    /**
     * Same mapping as fromMsgGiftRequest, sourced from a received gift message, so both entity
     * kinds yield beans with identical defaults.
     */
    public static IMGiftBean fromMsgGift(MsgGiftEntity entity) {
        IMGiftBean bean = new IMGiftBean();
        bean.setId(entity.giftId);
        bean.setGiftType(MsgGiftEntity.GiftType.NORMAL.value());
        bean.setActivityGift(0);
        bean.setDiamond(entity.diamond);
        bean.setName(entity.name);
        bean.setImage(entity.image);
        bean.setIcon("");
        bean.setEffect(entity.effect);
        bean.setEffectMd5("");
        bean.setCountry("");
        bean.setIsHot(0);
        bean.setPosition(0);
        bean.setStatus(0);
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getActivityGift() {
        return activityGift;
    }

    public void setActivityGift(int activityGift) {
        this.activityGift = activityGift;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEffectMd5() {
        return effectMd5;
    }

    public void setEffectMd5(String effectMd5) {
        this.effectMd5 = effectMd5;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGlobal() {
        return global;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

}
