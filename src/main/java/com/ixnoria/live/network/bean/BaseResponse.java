/*
 * Generic reply envelope: code, message and status sit beside a payload of type D that is read
 * from the "result" key.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<D> implements Serializable {
    @SerializedName("code")
    private String code; //响应码
    @SerializedName("message")
    private String message; //消息
    @SerializedName("result")
    private D data; //数据
    @SerializedName("status")
    private int status;
    public D getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
    @Override public String toString() {
        return "IBaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }
}
