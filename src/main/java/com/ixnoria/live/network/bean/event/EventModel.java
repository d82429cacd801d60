/*
 * Serializable container pairing one EventModelCommon with a list of EventModelEvents; callers
 * fill both through setters, and toString prints each part through its own toString.
 */
package com.ixnoria.live.network.bean.event;

import java.io.Serializable;
import java.util.ArrayList;

public class EventModel implements Serializable {
    private EventModelCommon common;
    private ArrayList<EventModelEvents> events;

    public void setCommon(EventModelCommon common) {
        this.common = common;
    }

    public void setEvents(ArrayList<EventModelEvents> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        return "EventModel{" +
                "common=" + common +
                ", events=" + events +
                '}';
    }
}
