package com.minovan.shoppingguide.model.db;

/** A page of the older home tab: a goods category. */
public class Today_Classify {

    private String cid;
    private String name;

    public Today_Classify(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
