/*
 * Feeds the vertical pager one CategoryLevel2Fragment per level-1 category, each built on demand
 * from the current list. setCategoryList swaps in a new list, rebuilds every page and returns the
 * pager to the first one.
 */
package com.minovan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.minovan.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.minovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.minovan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * One page for each level-1 category, listing its level-2 categories.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categoryList;
    private final DummyViewPager viewPager;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryList, DummyViewPager viewPager, String pageName) {
        super(fm);
        this.categoryList = categoryList;
        this.viewPager = viewPager;
    }

    /**
     * Shows the given categories from the first page on.
     */
    public void setCategoryList(List<CategoryLevel1> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
        // Without this the pager would keep the index it had for the old list; jumping without
        // animation shows the new list from its first category.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(categoryList.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged, so all
        // pages are rebuilt from the new list and none keeps an old category.
        return POSITION_NONE;
    }
}
