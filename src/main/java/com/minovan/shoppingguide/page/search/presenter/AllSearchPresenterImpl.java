/*
 * Turns the text in the view's keyword box into an opened results page. initData gives the search
 * icon a click handler that wraps the current text in a word object and passes it to search.
 * search trims the text and starts SearchResultActivity with it, unless nothing is left after
 * trimming.
 */
package com.minovan.shoppingguide.page.search.presenter;

import android.content.Intent;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.search.AllSearchView;
import com.minovan.shoppingguide.page.search.SearchResultActivity;

/** Drives the older search page: the typed word opens its results. */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLinearRightIconSearchAll().setOnClickListener(v -> {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(view.getEdtSearchKeyword().getText().toString());
            search(word);
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // A null name counts as empty, so "  shoes " opens results for "shoes" and "   " opens
        // nothing.
        String name = word.getName() == null ? "" : word.getName().trim();
        if (!name.isEmpty()) {
            Intent intent = new Intent(view.getHostActivity(), SearchResultActivity.class);
            intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, name);
            view.getHostActivity().startActivity(intent);
        }
    }
}
