/*
 * Serializable holder for the context shared by a batch of events: thirteen String fields, each
 * written through a matching setter, with no getters and a toString that prints every field.
 */
package com.ixnoria.live.network.bean.event;

import java.io.Serializable;

public class EventModelCommon implements Serializable {
    /**
     * 包名
     */
    private String pkg;
    /**
     * 系统版本
     */
    private String sys_version;
    /**
     * 应用版本
     */
    private String app_version;
    /**
     * 设备id
     */
    private String did;
    /**
     * 渠道
     */
    private String channel;
    /**
     * 网络状态
     */
    private String network;
    /**
     * 地区
     */
    private String locale;
    /**
     * 国家
     */
    private String mcc;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 国家2
     */
    private String country;
    /**
     * afid carries no description; like every field here it is a plain String that stays null
     * until setAfid is called.
     */
    private String afid;
    /**
     * 时区
     */
    private String timezone;
    /**
     * 广告标示
     */
    private String idfa;

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * setSysVersion and setAppVersion write the underscored fields sys_version and app_version;
     * Java serialization and toString use those field names, not the camelCase setter names.
     */
    public void setSysVersion(String sys_version) {
        this.sys_version = sys_version;
    }

    public void setAppVersion(String app_version) {
        this.app_version = app_version;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAfid(String afid) {
        this.afid = afid;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }


    /**
     * Every value is wrapped in single quotes, so an unset field prints as 'null'; with only pkg
     * set to x the output begins EventModelCommon{pkg='x', sys_version='null'.
     */
    @Override
    public String toString() {
        return "EventModelCommon{" +
                "pkg='" + pkg + '\'' +
                ", sys_version='" + sys_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", did='" + did + '\'' +
                ", channel='" + channel + '\'' +
                ", network='" + network + '\'' +
                ", locale='" + locale + '\'' +
                ", mcc='" + mcc + '\'' +
                ", uid='" + uid + '\'' +
                ", country='" + country + '\'' +
                ", afid='" + afid + '\'' +
                ", timezone='" + timezone + '\'' +
                ", idfa='" + idfa + '\'' +
                '}';
    }
}
