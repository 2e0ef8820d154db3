package com.minovan.shoppingguide.page.search.presenter;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    /** Wires the keyword box, the search button, the related words and clear-history. */
    void initSearchView();

    /** Hot words and category tags from the server, and the history. */
    void loadSearchData();

    /** The history again (the page shows anew). */
    void refreshData();

    /** Records the word in the history and opens its results; an empty word starts nothing. */
    void search(Goods_Search_Hot_New word);
}
