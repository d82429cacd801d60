/*
 * Plain serializable holder of a sender's profile details: gender, age, country with its icon,
 * coordinates and level, with a toString for logging and no conversion logic of its own.
 */
package com.cloud.im.model.newmsg;

import java.io.Serializable;

public class MsgSenderInfo implements Serializable {

    // 性别
    public int gender;

    // 年龄
    public String age;

    // 国家
    public String country;
    /**
     * Kept next to country as a separate string value.
     */
    public String countryIcon;

    // 经纬度
    public float latitude;
    /**
     * Coordinates are floats here, while MsgLocationEntity keeps them as doubles.
     */
    public float longitude;

    // 等级
    public int level;

    @Override
    public String toString() {
        return "MsgSenderInfo{" +
                "gender=" + gender +
                ", age='" + age + '\'' +
                ", country='" + country + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", level=" + level +
                '}';
    }
}
