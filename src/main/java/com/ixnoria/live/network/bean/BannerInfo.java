/*
 * Carries one banner record in thirteen private fields with no setters or constructor. Only
 * button, expressionTime, image and url can be read back through getters.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    private int id;
    private String title;
    private String image;
    private String url;
    /**
     * 描述
     */
    private String description;

    /**
     * 添加时间
     */
    private long ctime;
    /**
     * 排序
     */
    private int position;
    /**
     * 状态
     */
    private int status;
    private String country;

    private String button;

    /**
     * A plain int whose unit is not stated by the code. It stays 0 when never assigned.
     */
    private int expressionTime;

    private int platform;

    private int organic;

    public String getButton() {
        return button;
    }

    public int getExpressionTime() {
        return expressionTime;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
