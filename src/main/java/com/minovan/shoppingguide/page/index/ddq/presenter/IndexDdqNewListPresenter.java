/*
 * Steps for one flash-sale round's list: setup, loading, scroll-position updates.
 */
package com.minovan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    void initList();

    void loadData(int type);

    void updatePosition(int position);

}
