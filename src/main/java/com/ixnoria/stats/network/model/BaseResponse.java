/*
 * Gson fills these fields from the server's JSON reply; only code is read back, and
 * AnalyticsReporter treats 200 as success.
 */
package com.ixnoria.stats.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回基本对象
 */

public class BaseResponse implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    /**
     * The JSON key result fills the field named data.
     */
    @SerializedName("result")
    private String data;

    @SerializedName("status")
    private int status;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "IBaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }
}
