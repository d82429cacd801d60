/*
 * Holds the device and user fields sent once per upload next to the event batch; AnalyticsReporter
 * fills it through the setters and Gson serializes the fields by name.
 */
package com.ixnoria.stats.network.model.request;

import java.io.Serializable;

/**
 * @value 公共参数
 */

public class EventCommon implements Serializable {

    private String did;         // 设备ID
    private String net;         // 网络
    private String longitude;   // 设备经度
    private String latitude;    // 设备纬度
    private String country;     // 设备所在国家
    /**
     * Stays 0 if setUid is never called, since long fields default to zero.
     */
    private long uid;           // 用户ID

    public void setDid(String did) {
        this.did = did;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Only for logging; Gson reads the fields directly and does not use this string.
     */
    @Override
    public String toString() {
        return "EventModelCommon{" +
                "did='" + did + '\'' +
                ", net='" + net + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", country='" + country + '\'' +
                ", uid=" + uid +
                '}';
    }
}
