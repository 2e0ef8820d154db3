/*
 * Drives the favorites page through the FavoriteView getters. init builds the adapter and sets
 * every click listener; loadData checks login and requests the list for the current filter, and
 * the answer either fills the list and counts or shows the error panel. The filter and manage mode
 * are kept here and pushed to the widgets by showFilter and showManageMode, while the adapter
 * reports taps back through OnGoodsClickListener. init must run before loadData, because loadData
 * uses the adapter.
 */
package com.minovan.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.favorite.FavoriteView;
import com.minovan.shoppingguide.page.favorite.adapter.FavoriteGoodsAdapter;
import com.minovan.shoppingguide.page.favorite.bean.FavoriteListBean;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.util.common.LoginUtil;
import com.minovan.shoppingguide.util.intent.IntentUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏: 全部/失效筛选, 管理(勾选、全选、删除), 刷新, 加载中/出错/未登录
 */
public class FavoritePresenterImpl implements FavoritePresenter, FavoriteGoodsAdapter.OnGoodsClickListener {

    /**
     * The filter value is sent as it is in the request's filter parameter.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_INVALID = 1;
    /**
     * Text color of the chosen filter's label; the other label gets COLOR_FILTER_OFF.
     */
    private static final int COLOR_FILTER_ON = Color.parseColor("#FF4A3C");
    private static final int COLOR_FILTER_OFF = Color.parseColor("#666666");

    private final FavoriteView view;
    private FavoriteGoodsAdapter adapter;
    private int filter = FILTER_ALL;
    /**
     * Mirrors the adapter's mode; only setManageMode assigns it, so the two stay in step.
     */
    private boolean manageMode;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getCurrentActivity();
        adapter = new FavoriteGoodsAdapter(this);
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering or leaving manage mode clears the selection and unchecks both boxes.
                setManageMode(!manageMode);
            }
        });
        view.getLinearAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter(FILTER_ALL);
            }
        });
        view.getLinearInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter(FILTER_INVALID);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all box selects or clears every goods and sets the invalid box to match,
                // since the invalid goods are among them.
                adapter.selectAll(view.getCheckboxCollectAll().isChecked(), false);
                view.getCheckboxCollectInvalid().setChecked(view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invalid box changes only invalid goods, and the all box then shows whether
                // that left every goods selected, for example when the invalid goods were the only
                // ones still unselected.
                adapter.selectAll(view.getCheckboxCollectInvalid().isChecked(), true);
                view.getCheckboxCollectAll().setChecked(adapter.isAllSelected());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry uses 70002, so the loading panel shows and the error panel hides.
                loadData(70002);
            }
        });
        view.getLinearNotLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getCurrentActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        // Paints the starting state: the all filter highlighted and manage mode off.
        showFilter();
        showManageMode();
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getCurrentActivity();
        // Without login, only the not-logged-in panel shows, the list is emptied and no request is
        // sent.
        if (!LoginUtil.isLoggedIn(activity)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getLinearLoading().setVisibility(View.GONE);
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearCollectManage().setVisibility(View.GONE);
            adapter.setGoodsList(null);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearCollectManage().setVisibility(View.VISIBLE);
        // Only 70002 shows the loading panel; other types, such as 70001 after a delete, reload
        // without it.
        if (type == 70002) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(activity));
        params.put("filter", String.valueOf(filter));
        ApiManager.INSTANCE.getFavoriteList(RequestParams.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<FavoriteListBean>>() {
                    @Override
                    public void accept(BaseResult<FavoriteListBean> result) {
                        // A null list from the view means the page is gone, so the answer is
                        // dropped.
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        // A nonzero code or missing data shows the error panel, the same as a
                        // failed request.
                        if (result.getCode() != 0 || result.getData() == null) {
                            showError();
                            return;
                        }
                        showList(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerGoodsList() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showList(FavoriteListBean data) {
        stopLoading();
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getTvCollectAllNum().setText(String.valueOf(data.getTotal()));
        view.getTvCollectInvalidNum().setText(String.valueOf(data.getInvalid_total()));
        // setGoodsList clears the selection, so both checkboxes are unchecked next to match it.
        adapter.setGoodsList(data.getList());
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void showError() {
        stopLoading();
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        view.getLinearLoading().setVisibility(View.GONE);
        // Ends a running pull-to-refresh as well as the loading panel, so every answer path stops
        // both.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void setFilter(int newFilter) {
        // Choosing the filter already in use repaints nothing and sends no request.
        if (filter != newFilter) {
            filter = newFilter;
            showFilter();
            loadData(70002);
        }
    }

    private void showFilter() {
        view.getTvCollectAllRemind().setTextColor(filter == FILTER_ALL ? COLOR_FILTER_ON : COLOR_FILTER_OFF);
        view.getTvCollectInvalidRemind().setTextColor(filter == FILTER_INVALID ? COLOR_FILTER_ON : COLOR_FILTER_OFF);
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        adapter.setManageMode(manage);
        showManageMode();
    }

    private void showManageMode() {
        int cbxVisibility = manageMode ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(cbxVisibility);
        view.getLinearInvalidCbx().setVisibility(cbxVisibility);
        view.getLinearCollectDelete().setVisibility(cbxVisibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getTvCollectManage().setText(manageMode ? R.string.collect_manage_done
                : R.string.collect_manage);
        // Pull-to-refresh is off while managing, since a reload would replace the list and clear
        // the selection.
        view.getSwipeToLoadLayout().setRefreshEnabled(!manageMode);
    }

    private void deleteSelected() {
        // With nothing selected, no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            return;
        }
        Activity activity = view.getCurrentActivity();
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(activity));
        // Ids are joined with commas in selection order, so choosing id 7 and then id 3 sends
        // "7,3".
        params.put("ids", TextUtils.join(",", adapter.getSelectedIds()));
        ApiManager.INSTANCE.deleteFavorite(RequestParams.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<Integer>>() {
                    @Override
                    public void accept(BaseResult<Integer> result) {
                        // Success leaves manage mode and reloads with 70001, without the loading
                        // panel; a nonzero code changes nothing.
                        if (view.getRecyclerGoodsList() != null && result.getCode() == 0) {
                            setManageMode(false);
                            loadData(70001);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerGoodsList() != null) {
                            // A failed request shows the error panel, while manage mode and the
                            // selection stay as they were.
                            showError();
                        }
                    }
                });
    }

    @Override
    public void onGoodsClick(FavoriteListBean.FavoriteGoods goods) {
        // Only the id, image and title are copied into the intent bean for the detail page.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        IntentUtil.startGoodsDetail(view.getCurrentActivity(), bean);
    }

    @Override
    public void onSelectionChanged() {
        // Only the all box follows a row tap; the invalid box keeps its state.
        view.getCheckboxCollectAll().setChecked(adapter.isAllSelected());
    }
}
