/*
 * A mutable holder with one field per event attribute. No setter validates anything, so a field
 * stays null until its setter runs.
 */
package com.minovan.shoppingguide.util.stat.event.point;

import java.util.Map;

/**
 * The fields of one statistics event, handed to {@link EventTracker#onEvent}.
 */
public class StatEventBuilder {

    private String eventType;
    private String eventName;
    private String pageName;
    private String eventSource;
    private String eventRoute;
    /**
     * Extra key-value pairs. The getter returns this same map object, so changes a caller makes to
     * it show up in the holder.
     */
    private Map<String, String> eventExtra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public Map<String, String> getEventExtra() {
        return eventExtra;
    }
}
