/*
 * Describes a payment order mapped from JSON by Gson SerializedName annotations: amount and
 * currency, an id, status, pay method and pay type codes, a pay method message, the user id and an
 * update time. Values are read through getters only.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class OrderResponse implements Serializable{
    /**
     * amount is a double, so fractional amounts are held in binary floating point; 0.1, for
     * example, is not stored exactly, and sums of several amounts can show rounding error.
     */
    @com.google.gson.annotations.SerializedName("amount")
    private double amount;
    @com.google.gson.annotations.SerializedName("currency")
    private String currency;

    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.SerializedName("orderStatus")
    private int orderStatus;
    @com.google.gson.annotations.SerializedName("payMethod")
    private int payMethod;
    @com.google.gson.annotations.SerializedName("payMethodMsg")
    private String payMethodMsg;
    @com.google.gson.annotations.SerializedName("payType")
    private int payType;
    @com.google.gson.annotations.SerializedName("userId")
    private long userId;
    @com.google.gson.annotations.SerializedName("utime")
    private long utime;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getPayType() {
        return payType;
    }

    public long getUtime() {
        return utime;
    }

    public String getPayMethodMsg() {
        return payMethodMsg;
    }

    /**
     * toString prints every field except payMethodMsg.
     */
    @Override
    public String toString() {
        return "OrderResponse{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                ", id=" + id +
                ", orderStatus=" + orderStatus +
                ", payMethod=" + payMethod +
                ", payType=" + payType +
                ", userId=" + userId +
                ", utime=" + utime +
                '}';
    }
}
