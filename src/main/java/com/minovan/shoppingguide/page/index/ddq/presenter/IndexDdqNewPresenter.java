/*
 * Contract for a presenter with a single call that starts loading a page's data.
 */
package com.minovan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    void loadData();

}
