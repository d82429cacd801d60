/*
 * Wraps a single payLink string mapped from JSON by Gson, readable through its getter and printed
 * by toString.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class PayPalResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("payLink")
    private String payLink;

    public String getPayLink() {
        return payLink;
    }

    @Override
    public String toString() {
        return "PayPalResponse{" +
                "payLink='" + payLink + '\'' +
                '}';
    }
}
