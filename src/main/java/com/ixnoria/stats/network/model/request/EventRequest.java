/*
 * Top-level JSON body of an upload, which Gson writes as an object with a common block and the
 * events list named after these fields.
 */
package com.ixnoria.stats.network.model.request;

import com.ixnoria.stats.analytics.bean.AnalyticsEvent;

import java.io.Serializable;
import java.util.List;

/**
 * @value 用户事件上报
 */

public class EventRequest implements Serializable {

    private EventCommon common;

    private List<AnalyticsEvent> events;

    public void setCommon(EventCommon common) {
        this.common = common;
    }

    public void setEvents(List<AnalyticsEvent> events) {
        this.events = events;
    }
}
