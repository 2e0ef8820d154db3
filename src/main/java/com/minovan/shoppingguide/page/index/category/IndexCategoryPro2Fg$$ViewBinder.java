/*
 * Binds six views from the inflated layout into the fragment's fields when bind is called, and
 * sets those same fields back to null when unbind is called. Each view is looked up by its
 * resource id with findRequiredView and then cast to the field's type. The description string
 * passed with each id names the target field, so the finder can name it in its error if the view
 * is missing from the layout.
 */
package com.minovan.shoppingguide.page.index.category;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;

/**
 * T is bounded to IndexCategoryPro2Fg so the binder can assign that fragment's package-visible
 * fields directly.
 */
public class IndexCategoryPro2Fg$$ViewBinder<T extends com.minovan.shoppingguide.page.index.category.IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // source is the root view passed in by ButterKnife; every lookup searches under it, so
        // bind must run after the layout is inflated.
        target.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
        target.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"), R.id.linear_category_base, "field 'linearCategoryBase'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets a late callback test them for null instead of touching views
        // that have been torn down.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
