/*
 * Holds one announcement message; getters expose the banner, content, jump link, title, ID and
 * ctime, while the sender, platform, message type, status and user fields are stored without
 * getters.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class Announcement implements Serializable {
    private String banner;
    private String content;
    private int fromType;
    private long fromUid;
    private int id;
    private String jumpLink;
    private int messageType;
    private int platform;
    private long ctime;
    private int status;
    private String title;
    private long userId;
    private int userType;

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getTitle() {
        return title;
    }
}
