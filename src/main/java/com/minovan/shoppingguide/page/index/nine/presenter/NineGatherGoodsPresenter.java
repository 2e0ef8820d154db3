/*
 * Loads the goods of one tag into the view's recycler and drives the shared float button from the
 * list's scrolling. `initList` must run before `requestData`, because it makes the layout manager
 * and adapter that the scroll listener and the answer use. Each good answer replaces the whole
 * list. A bad code, missing data or a thrown error shows the error view instead. While the list
 * moves, the float button shows a "last visible / total" counter; at rest it shows a to-top
 * button.
 */
package com.minovan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.index.nine.GatherGoodsListView;
import com.minovan.shoppingguide.page.index.nine.adapter.NineGoodsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one tag, with the float to-top button and the "current/total" counter.
 */
public class NineGatherGoodsPresenter implements GatherGoodsPresenter {

    private final GatherGoodsListView view;
    private final String tag;
    /**
     * Made in initList and null until then; requestData's answer fills it.
     */
    private NineGoodsListAdapter adapter;
    /**
     * Made in initList; updateFloatButton reads the visible positions from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Lists the tag of the host activity's extra "intent_tag".
     */
    public NineGatherGoodsPresenter(GatherGoodsListView view) {
        // The tag comes from the intent_tag extra that NineNavigationAdapter sets; it is null if
        // the extra is missing.
        this(view, view.getHostActivity().getIntent().getStringExtra("intent_tag"));
    }

    public NineGatherGoodsPresenter(GatherGoodsListView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void initList() {
        final RecyclerView recycler = view.getGoodsListRecycler();
        layoutManager = new LinearLayoutManager(view.getHostActivity());
        recycler.setLayoutManager(layoutManager);
        // Starts empty, so the recycler can lay out before the first answer.
        adapter = new NineGoodsListAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>());
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State changes catch the list coming to rest, which switches the counter back to
                // the to-top button.
                updateFloatButton(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the counter current on every scroll step while the list moves.
                updateFloatButton(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        // Reload uses the first-load type, so the loading view shows again.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(70002));
    }

    /**
     * Past the first screen the float button shows: the counter while the list moves, else the
     * to-top button, which this list then owns.
     */
    private void updateFloatButton(boolean scrolling) {
        // Without a float button there is nothing to update, and the other pieces are not touched.
        if (view.getFloatBtnLayout() == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        // Shows only when the first visible row is past index 0, so it hides again at the top.
        view.getFloatBtnLayout().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        view.getFloatBtnNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        // The counter is 1-based: with rows 0 to 9 visible over 40 items, it reads 10 and 40.
        view.getCurrentNumText().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        view.getTotalNumText().setText(String.valueOf(adapter.getItemCount()));
        // Set on every update, so whichever list scrolled last owns the shared to-top button.
        view.getToTopLayout().setOnClickListener(v -> {
            view.getGoodsListRecycler().scrollToPosition(0);
            // Hidden at once, because the jump to row 0 puts the list back at its top.
            view.getFloatBtnLayout().setVisibility(View.GONE);
        });
    }

    @Override
    public void requestData(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The tag is the only param set here; it goes to buildParams together with the activity.
        params.put("tag", tag);
        ApiManager.INSTANCE.getNineGoodsList(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs before the result check, so loading stops on success and on failure.
                    loadFinished();
                    if (result.getCode() == 0 && result.getData() != null) {
                        // Replaces the whole list; earlier items are not kept.
                        adapter.setData(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    loadFinished();
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void loadFinished() {
        view.getLoadingLayout().setVisibility(View.GONE);
        // The tab's refresh layout is gone once the tab's view is (a late answer).
        if (view.getSwipeToLoadLayout() != null) {
            // Clears the tab's pull-to-refresh spinner after any answer.
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
