package com.dtk.lib_base.entity;

import java.io.Serializable;

/** What a push or a link hands on in an intent ("intentBean"): its type (6 = a URL, 13 = the home pick page), URL and event route. */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
