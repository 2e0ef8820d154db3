package com.minovan.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The answer of getCategoryList: a status and the level-1 categories.
 */
public class ResponseCategoryProNew {

    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
