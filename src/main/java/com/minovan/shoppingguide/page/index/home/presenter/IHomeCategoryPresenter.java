package com.minovan.shoppingguide.page.index.home.presenter;

public interface IHomeCategoryPresenter {

    /** The float counter: the position of the list. */
    void setCurrentPosition(int position);

    void initList();

    void initOrderBy();

    /** 70002: first load, 70001: pull to refresh. */
    void loadData(int type);
}
