package com.minovan.shoppingguide.model;

/** A page of the home tab: type 1 the pick page, 2 a goods category (id), 3 an H5 column (url). */
public class HomeTabBean {

    private String name;
    private int type;
    private String id;
    private String url;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
