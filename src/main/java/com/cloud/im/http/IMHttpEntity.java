package com.cloud.im.http;

import com.cloud.im.util.JsonUtils;

import java.util.List;

/**
 * IM HTTP answer {errcode, errmsg, data}. data keeps the raw JSON text of the "data" value; bean and
 * list are filled from it by the caller's class.
 */
public class IMHttpEntity<T> {
    private int errcode;
    private String errmsg;
    private String data;

    public T bean;
    public List<T> list;

    /**
     * Only errcode 0 counts as success. errmsg and data are not looked at.
     */
    public boolean isSuccessful() {
        return errcode == 0;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public T parseBean(Class<T> clazz) {
        if (data == null) {
            return null;
        }
        // String callers get the raw data text, whether or not it is JSON.
        if (clazz == String.class) {
            return (T) data;
        }
        // Only JSON objects are parsed. Leading whitespace or a scalar value gives null.
        return data.startsWith("{") ? JsonUtils.parseObject(data, clazz) : null;
    }

    public List<T> parseList(Class<T> clazz) {
        // Gives null unless data starts with "[", so an object answer never turns into a list.
        return data != null && data.startsWith("[") ? JsonUtils.<T>parseList(data, clazz) : null;
    }
}
