/*
 * Drives the goods list of one flash-sale round for its view. initList must run first: it creates
 * and attaches the adapter and wires up scrolling and the reload button. loadData requests the
 * round's goods off the main thread and handles the answer on it. The result is the list, the
 * empty view or, through showError, the error view. updatePosition feeds the float counter and
 * go-top button from the first visible row and the adapter's count; it runs on each scroll and
 * after each successful load.
 */
package com.minovan.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.minovan.shoppingguide.page.index.ddq.adapter.DdqNewListAdapter;
import com.minovan.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.minovan.shoppingguide.util.ListScrollUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of one flash-sale round: first load (70004) with the loading view, refresh (70001)
 * with the pull spinner, then the list, the empty view or the error view with reload; and the
 * parent's float counter and go-top button for this list.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    /**
     * Null until initList; updatePosition treats a null adapter as an empty list.
     */
    private DdqNewListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new DdqNewListAdapter(view.getHostActivity());
        RecyclerView recycler = view.getRecyclerGoodsList();
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (view.getRelativeFloatBtn() != null) {
                    // Turns the scroll state into the flag ListScrollUtil expects: 1 when the list
                    // comes to rest, 0 while it moves. The number counter is hidden at rest and
                    // shown while scrolling.
                    int state = newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0;
                    view.getLinearFloatBtnNum().setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                    ListScrollUtil.setIndicatorState(state, view.getLinearFloatBtnToTop(), view.getRelativeFloatBtn());
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load (70004), so the full loading view is shown again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // A refresh (70001) already has the pull spinner, so only other types show the loading
        // view.
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden at every start, so a retry does not show the error view beside the loading view.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("round", view.getRoundBean().getRound());
        ApiManager.INSTANCE.getDdqGoodsList(RequestParams.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null recycler means the view has gone by the time the answer arrives, so
                    // nothing is touched.
                    if (view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    // A non-zero code or missing data is handled like a network error.
                    if (result.getCode() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    List<DdqNewListBean> list = result.getData().getList();
                    // A missing list is treated as empty, so the empty view appears rather than
                    // the error view.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getEmptyBaseLayout().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                    // The item count changed without a scroll event, so the indicator is
                    // recomputed here.
                    updatePosition(view.getLayoutManager().findFirstVisibleItemPosition());
                }, throwable -> showError());
    }

    private void showError() {
        if (view.getRecyclerGoodsList() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePosition(int position) {
        final RelativeLayout floatBtn = view.getRelativeFloatBtn();
        if (floatBtn == null) {
            return;
        }
        // No items means nothing to count, so the button is hidden.
        int total = adapter == null ? 0 : adapter.getItemCount();
        if (total == 0) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager layoutManager = view.getLayoutManager();
        // Rows on screen, at least 1. Example: first visible 3 and last visible 7 give 5; before
        // layout both are -1, which gives 1.
        int visible = Math.max(1, layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1);
        LinearLayout numLayout = view.getLinearFloatBtnNum();
        ListScrollUtil.updateScrollIndicator(position, "" + total, visible, numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                floatBtn, view.getRecyclerGoodsList());
        // Set anew on every update; each listener replaces the previous one.
        view.getLinearFloatBtnToTop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to the top also expands the app bar if there is one and hides the button
                // until the next update shows it.
                view.getRecyclerGoodsList().scrollToPosition(0);
                if (view.getAppBarLayout() != null) {
                    view.getAppBarLayout().setExpanded(true, true);
                }
                floatBtn.setVisibility(View.GONE);
            }
        });
    }
}
