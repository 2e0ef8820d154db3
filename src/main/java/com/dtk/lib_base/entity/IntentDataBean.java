package com.dtk.lib_base.entity;

import java.io.Serializable;

/** TEMP (h3 owns it): only what h4's files call. */
public class IntentDataBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
