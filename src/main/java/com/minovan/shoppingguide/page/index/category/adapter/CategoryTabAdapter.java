/*
 * Supplies VerticalTabLayout with one TextTabItemView per level-1 category, in list order, titled
 * with the category's name. When the same list is also given to CategoryLevel2FgAdapter, tab i and
 * page i belong to the same category.
 */
package com.minovan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentActivity;

import com.minovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.TextTabItemView;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab for each level-1 category, titled with its name.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final FragmentActivity activity;
    private final List<CategoryLevel1> categoryList;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        // Read when the layout builds its tabs; the list must not be null here.
        return categoryList.size();
    }

    @Override
    public VerticalTabItemView getTab(int position) {
        return new TextTabItemView(activity).setTitle(categoryList.get(position).getName());
    }
}
