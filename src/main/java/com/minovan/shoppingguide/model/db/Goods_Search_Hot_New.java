package com.minovan.shoppingguide.model.db;

import java.io.Serializable;

/** A search word: a hot word from the server (assign 1 = the one shown in the search box) or a typed one. */
public class Goods_Search_Hot_New implements Serializable {

    private int act;
    private String name;
    private String describe;
    private int assign;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAssign() {
        return assign;
    }
}
