/*
 * Serializable record for one reported event: seven String fields plus a free-form event_info map,
 * each filled through a camelCase setter, with no getters and a toString for logging.
 */
package com.ixnoria.live.network.bean.event;

import java.io.Serializable;
import java.util.Map;

public class EventModelEvents implements Serializable {
    /**
     * 事件名
     */
    private String event_name;
    /**
     * 事件时间
     */
    private String event_time;
    /**
     * 进入直播会话的id
     */
    private String session_id;
    /**
     * 来源用户uid
     */
    private String from_uid;
    /**
     * 事件类型
     */
    private String event_type;
    /**
     * 入口
     */
    private String entry;
    /**
     * 被查看用户的uid
     */
    private String to_uid;
    /**
     * 自定义数据
     */
    private Map<String, Object> event_info;

    public void setEventName(String event_name) {
        this.event_name = event_name;
    }

    public void setEventTime(String event_time) {
        this.event_time = event_time;
    }

    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public void setFromUid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setEventType(String event_type) {
        this.event_type = event_type;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setToUid(String to_uid) {
        this.to_uid = to_uid;
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it also show up in this
     * object.
     */
    public void setEventInfo(Map<String, Object> event_info) {
        this.event_info = event_info;
    }

    /**
     * event_info is left out, so two events that differ only in their custom data print the same.
     */
    @Override
    public String toString() {
        return "EventModelEvents{" +
                "event_name='" + event_name + '\'' +
                ", event_time='" + event_time + '\'' +
                ", session_id='" + session_id + '\'' +
                ", from_uid='" + from_uid + '\'' +
                ", event_type='" + event_type + '\'' +
                ", entry='" + entry + '\'' +
                ", to_uid='" + to_uid + '\'' +
                '}';
    }
}
