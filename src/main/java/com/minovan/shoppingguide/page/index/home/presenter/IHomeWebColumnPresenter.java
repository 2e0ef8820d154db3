/*
 * Call `init` once, then `loadPage` to load the page.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

public interface IHomeWebColumnPresenter {

    void init();

    void loadPage();
}
