package com.dtk.lib_base.entity;

/**
 * A rank category: one tab of the rank page.
 */
public class SnapUpCategoryEntityPhp {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
