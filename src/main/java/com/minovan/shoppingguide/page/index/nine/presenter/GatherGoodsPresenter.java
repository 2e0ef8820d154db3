package com.minovan.shoppingguide.page.index.nine.presenter;

/**
 * Loads the goods list of one tag.
 */
public interface GatherGoodsPresenter {

    void initList();

    /**
     * @param type 70002 first load (shows the loading view), 70001 refresh
     */
    void requestData(int type);
}
