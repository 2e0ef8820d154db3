/*
 * Contract for the personal-center presenter: one-time page setup, data reload and view redraw.
 */
package com.minovan.shoppingguide.page.index.personal.presenter;

/**
 * 首页个人中心 Presenter 接口
 */
public interface IndexPersonalCenterPresenter {

    void initPage();

    void refreshData();

    void refreshViews();
}
