/*
 * Wraps a list of IMLiveGiftBean items and a version string, read through Gson from giftRes and
 * giftResVersion. getGiftRes returns the held list itself, or null when the key is absent.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.http.model.IMLiveGiftBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftListResponse implements Serializable {

    @SerializedName(value = "giftResVersion")
    private String giftResVersion;

    public List<IMLiveGiftBean> getGiftRes() {
        return giftRes;
    }

    public String getGiftResVersion() {
        return giftResVersion;
    }

    @SerializedName(value = "giftRes")
    private List<IMLiveGiftBean> giftRes;
}
