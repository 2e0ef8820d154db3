package com.minovan.shoppingguide.model;

/** The float ad of the home tab: its picture and the link it opens. */
public class FloatAdBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
