/*
 * initList must run before loadData, because it creates the adapter that the load callback fills;
 * it also wires the scroll listener, the to-top button and the reload button. loadData asks
 * goodsList for the page's cid and the order view's current sort off the main thread. Back on the
 * main thread, it stops the refresh spinner and then either fills the adapter or shows the error
 * layout. Type 70002, passed by reload and by order changes, also scrolls back to the top.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.page.index.home.IHomeCategoryView;
import com.minovan.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Drives a category page of the home tab: the goods of its category in the order picked above the list. */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {

    private final IHomeCategoryView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomeGoodsAdapter adapter;

    public HomeCategoryPresenter(IHomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Shares the pick page's counter logic; before initList the total reads 0.
        HomePickPresenter.showPosition(view.getFloatBtnBase(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                position, adapter == null ? 0 : adapter.getItemCount());
    }

    @Override
    public void initList() {
        adapter = new HomeGoodsAdapter(view.getStatUrl());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Counts are one-based: a last visible index of 11 shows 12, and the button
                // appears from 6 on.
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
        view.getFloatToTopBase().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            setCurrentPosition(0);
        });
        // Passes 70002 so the list jumps back to its first item once the data arrives.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void initOrderBy() {
        // The new order value is ignored here; loadData rereads it through getOrder.
        view.getOrderView().setOnOrderChangedListener(order -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCategoryId());
        params.put("sort", String.valueOf(view.getOrderView().getOrder()));
        disposables.add(ApiManager.INSTANCE.goodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorLayout().setVisibility(View.GONE);
                    // Replaces the whole list, so each load shows one page of results rather than
                    // appending.
                    adapter.setData(result.getData());
                    if (type == 70002) {
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }));
    }
}
