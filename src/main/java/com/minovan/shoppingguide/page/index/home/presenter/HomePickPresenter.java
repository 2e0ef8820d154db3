/*
 * requestData binds a HomeGoodsAdapter with the route home_pick to the list, fetches goods for cid
 * 0, and stops the refresh spinner on both success and failure. Scrolling and the to-top button
 * feed updatePosition, which forwards to the static showPosition that the category page also uses.
 * handlePushJump opens a link through a view intent, and release drops any pending requests.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.page.index.home.IHomePickView;
import com.minovan.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Drives the pick page: its goods in two columns, pull to refresh, a pushed jump, the float counter and to-top button. */
public class HomePickPresenter {

    /** The link of a push being handled; cleared by a pull to refresh. */
    public static String pushJumpValue = "";

    /** From this many goods down, the float button shows. */
    static final int FLOAT_BUTTON_FROM = 6;

    private final IHomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomeGoodsAdapter adapter;

    public HomePickPresenter(IHomePickView view) {
        this.view = view;
    }

    public void requestData() {
        RecyclerView recycler = view.getRecyclerViewForList();
        // Repeated refreshes reuse the bound adapter; a new adapter, scroll listener and to-top
        // listener are made only the first time or when the recycler shows another adapter.
        if (adapter == null || recycler.getAdapter() != adapter) {
            adapter = new HomeGoodsAdapter("home_pick");
            recycler.setAdapter(adapter);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Passing null lets the manager allocate an array with one entry per span.
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    // The further column decides: last positions [9, 10] show 11.
                    updatePosition(Math.max(last[0], last[1]) + 1);
                }
            });
            view.getFloatToTopBase().setOnClickListener(v -> {
                recycler.scrollToPosition(0);
                updatePosition(0);
            });
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", "0");
        disposables.add(ApiManager.INSTANCE.goodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    adapter.setData(result.getData());
                }, e -> view.getSwipeLayout().setRefreshing(false)));
    }

    /** The float counter: the position of the list out of its goods. */
    public void updatePosition(int position) {
        showPosition(view.getFloatBtnBase(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                position, adapter == null ? 0 : adapter.getItemCount());
    }

    static void showPosition(RelativeLayout button, TextView current, TextView total, int position, int count) {
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count));
        // INVISIBLE keeps the button's space in the layout; position 5 hides it and 6 shows it.
        button.setVisibility(position >= FLOAT_BUTTON_FROM ? View.VISIBLE : View.INVISIBLE);
    }

    /** A pushed link opens at once. */
    public void handlePushJump(String url) {
        // Null or empty links are ignored; if no app handles the link, startActivity throws
        // ActivityNotFoundException.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void release() {
        // clear disposes the pending requests but leaves the container usable, so requestData can
        // run again afterwards.
        disposables.clear();
    }
}
