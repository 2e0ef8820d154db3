/*
 * loadData shows the loading layout, points the reload button back at loadData, and asks the API
 * for the rounds on an IO thread, handling the answer on the main thread. A successful, non-empty
 * answer goes to showRounds. showRounds sets a state pager adapter with one list fragment per
 * round and passes the titles and the selected index to the indicator. Any other answer, or an
 * error, goes to showError, which swaps the loading layout for the reload layout. Both handlers
 * return early when the view pager is null.
 */
package com.minovan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.model.RushBuyRoundBean;
import com.minovan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.minovan.shoppingguide.page.index.ddq.IndexDdqNewView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the flash-sale rounds and builds the round indicator and a pager of one list per round,
 * the current round selected.
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set on every load, and each call replaces the previous listener rather than adding
        // another.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiManager.INSTANCE.getDdqRounds(RequestParams.buildParams(new HashMap<String, String>(), view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Code 0 with at least one round counts as success. A nonzero code, a null
                    // list or an empty list all lead to the error layout, so the pager never gets
                    // a zero-count adapter.
                    if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                        showRounds(result.getData());
                    } else {
                        showError();
                    }
                }, throwable -> showError());
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // A null pager makes the callback do nothing, so no layout is changed.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        // The last round with status 1 wins: for statuses [2, 1, 1, 0], current ends at 2. With no
        // status 1 it stays 0, the first round.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        // Fragments are made on demand from the captured rounds list, and the position passed to
        // newInstance matches the indicator's title index.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Called after setAdapter, so the pager already holds its pages when the indicator
        // receives it; current picks the tab shown first.
        view.getRecyclerIndicator().setViewPager(view.getViewPager(), titles, current);
    }

    private void showError() {
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
