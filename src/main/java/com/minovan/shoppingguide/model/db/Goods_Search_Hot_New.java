package com.minovan.shoppingguide.model.db;

import java.io.Serializable;

/** TEMP (h3 owns it): only what h4's files call. */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
