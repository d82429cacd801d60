/*
 * One wallet record: a diamond amount tied to a bizType and an intoutType value, a ctime value,
 * the fromUid user id, and a name, head picture and age. It is Serializable, and its getters are
 * read-only.
 */
package com.ixnoria.live.ui.me.bean;

import java.io.Serializable;

public class WalletList implements Serializable {

    private int id;
    private long fromUid;
    private long userId;
    private int diamond;
    private int bizType;
    private int intoutType;
    private long ctime;
    private String userName;
    private String headPic;
    private int age;

    public long getFromUid() {
        return fromUid;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getBizType() {
        return bizType;
    }

    public int getIntoutType() {
        return intoutType;
    }

    public long getCtime() {
        return ctime;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getAge() {
        return age;
    }

    /**
     * Prints all ten fields, so id and userId, which have no getters, appear only here.
     */
    @Override
    public String toString() {
        return "WalletList{" +
                "id=" + id +
                ", fromUid=" + fromUid +
                ", userId=" + userId +
                ", diamond=" + diamond +
                ", bizType=" + bizType +
                ", intoutType=" + intoutType +
                ", ctime=" + ctime +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", age=" + age +
                '}';
    }
}
