/*
 * Wraps a list of IMGiftBean under giftList; the list stays null until set.
 */
package com.cloud.im.http.model;

import java.util.List;

public class IMGiftList {

    private List<IMGiftBean> giftList;

    public List<IMGiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<IMGiftBean> giftList) {
        this.giftList = giftList;
    }
}
