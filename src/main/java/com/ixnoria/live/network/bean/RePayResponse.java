/*
 * Carries a payLink and a payMethodMsg string mapped from JSON by Gson, exposed through getters
 * and both printed by toString. It reads the same payLink key as PayPalResponse, plus the extra
 * message.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class RePayResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("payLink")
    private String payLink;
    @com.google.gson.annotations.SerializedName("payMethodMsg")
    private String payMethodMsg;

    public String getPayLink() {
        return payLink;
    }

    public String getPayMethodMsg() {
        return payMethodMsg;
    }

    @Override
    public String toString() {
        return "RePayResponse{" +
                "payLink='" + payLink + '\'' +
                ", payMethodMsg='" + payMethodMsg + '\'' +
                '}';
    }
}
