/*
 * Wraps a list of IMLiveGiftBean under giftList; the list stays null until set.
 */
package com.cloud.im.http.model;

import java.util.List;

public class IMLiveGiftList {

    private List<IMLiveGiftBean> giftList;

    public List<IMLiveGiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<IMLiveGiftBean> giftList) {
        this.giftList = giftList;
    }
}
