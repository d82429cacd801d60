/*
 * Data holder for one activity banner: it stores twelve private fields, but only image and url
 * have getters, so the rest can be reached only through serialization or reflection.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class ActivityBanner implements Serializable {
    private int id;
    private String image;
    private String url;
    private int platform;
    private String country;
    private int status;
    private int position;
    private String title;
    private String description;
    private String button;
    private int type;
    private long ctime;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
