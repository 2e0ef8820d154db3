package com.minovan.shoppingguide.page.search.presenter;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    /** Wires the search button. */
    void initData();

    /** Opens the results of the word; an empty word starts nothing. */
    void search(Goods_Search_Hot_New word);
}
